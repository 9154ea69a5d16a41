package androidx.appcompat.widget;

import com.welrovan.theme.store.MineThemeView;

/**
 * A posted job of the store: code 11 loads the downloaded themes of a MineThemeView.
 */
public final class t implements Runnable {
    private final Object target;
    private final int code;

    public t(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public void run() {
        if (code == 11) {
            MineThemeView.loadThemes((MineThemeView) target);
        }
    }
}
