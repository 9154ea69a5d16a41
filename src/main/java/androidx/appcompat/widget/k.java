package androidx.appcompat.widget;

import android.os.Build;
import android.view.WindowManager;

/**
 * Window helper: lets a full-screen window draw into the display cutout.
 */
public final class k {

    private k() {
    }

    public static void o(WindowManager.LayoutParams attributes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }
}
