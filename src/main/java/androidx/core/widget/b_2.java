package androidx.core.widget;

import com.welrovan.theme.store.MineThemeView;

import app.blur.WallpaperBlurManager;

/**
 * A posted job: code 10 refreshes a MineThemeView's list, code 11 rebuilds a WallpaperBlurManager's blur.
 */
public final class b_2 implements Runnable {
    private final Object target;
    private final int code;

    public b_2(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public void run() {
        if (code == 10) {
            MineThemeView.notifyAdapter((MineThemeView) target);
        } else if (code == 11) {
            WallpaperBlurManager.refreshBlur((WallpaperBlurManager) target);
        }
    }
}
