/*
 * A mutable record that ThemeSortComparator orders and that MineThemeAdapter turns into a
 * ThemeData.
 */
package bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the "my themes" list.
 */
public class ThemeDataBean {
    public String themeName;
    public String themePackageName;
    /**
     * When set, toThemeData treats the entry as a catalogue download: themeId becomes its online
     * id.
     */
    public String themeFilePath;
    public String previewUrl;
    public String categoryName;
    public String zipUrl;
    public int themeId;
    public int likeCount;
    public int position;
    public int themeType;
    public List previewUrls = new ArrayList<String>();
    public List categoryNames = new ArrayList<String>();
    public boolean isLocalTheme;
    public boolean isApply;
    /**
     * ThemeSortComparator's mode 0 puts the highest value first.
     */
    public long modifiedTime;
}
