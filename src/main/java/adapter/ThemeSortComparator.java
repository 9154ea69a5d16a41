package adapter;

import java.util.Comparator;

import bean.ThemeDataBean;

/**
 * Orders downloaded themes: mode 0 puts the most recently changed theme folder first, any other mode sorts by name.
 */
public class ThemeSortComparator implements Comparator<ThemeDataBean> {
    private final int mode;

    public ThemeSortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(ThemeDataBean a, ThemeDataBean b) {
        if (mode == 0) {
            // b before a: the larger, newer modification time sorts first.
            return Long.compare(b.modifiedTime, a.modifiedTime);
        }
        // String.valueOf turns a null name into the word "null", which then sorts like any other
        // name instead of throwing.
        return String.valueOf(a.themeName).compareToIgnoreCase(String.valueOf(b.themeName));
    }
}
