package com.a13.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class Utilities {

    public static final boolean ATLEAST_LOLLIPOP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    public static final boolean ATLEAST_S = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    public static final boolean ATLEAST_T = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;

    /** Build flags of the launcher's product variants; this build is neither. */
    public static final boolean IS_RR_LAUNCHER = false;
    public static final boolean IS_GS8_LAUNCHER = false;
    public static final boolean IS_GN8_LAUNCHER = false;
    public static final boolean IS_P_LAUNCHER = false;

    private Utilities() {
    }

    /** Whether the screen's diagonal is six inches or more, on a phone. */
    public static boolean isSixInChPhone(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Pixels over dots per inch gives inches per side: 1080 by 2340 at 400 dpi is about 6.4
        // inches.
        double inches = Math.hypot(metrics.widthPixels / metrics.xdpi, metrics.heightPixels / metrics.ydpi);
        // A smallest width under 600dp counts as a phone.
        return inches >= 6 && context.getResources().getConfiguration().smallestScreenWidthDp < 600;
    }

    /** Settings screens stay upright on phones. */
    public static void setupActivity(Activity activity) {
        // This is the same 600dp phone test as isSixInChPhone.
        if (activity.getResources().getConfiguration().smallestScreenWidthDp < 600) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** A tall screen, 18:9 or taller. */
    public static boolean isAllScreenDevice(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        float shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        // 1.97 leaves room just under 2.0: 2160 by 1080 passes, while 1920 by 1080 (1.78) does
        // not.
        return longSide / shortSide >= 1.97f;
    }

    /** The system navigation bar's height, 0 when there is none. */
    public static int getNavBarHeight(android.content.res.Resources resources) {
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // The platform dimension is read without checking that a bar is shown; 0 comes only when
        // the name is not found.
        return id != 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** Last step of a settings screen's start-up; nothing is left to do in this build. */
    public static void abx(Activity activity) {
    }

    public static int pxFromDp(float size, DisplayMetrics metrics) {
        // The result is rounded to the nearest pixel: 10dp at density 2.625 is 26.25, so 26.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, metrics));
    }
}
