package com.a13.launcher;

import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class Utilities {

    public static final boolean ATLEAST_S = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    public static final boolean ATLEAST_T = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;

    /** Build flags of the launcher's product variants; this build is neither. */
    public static final boolean IS_RR_LAUNCHER = false;
    public static final boolean IS_GS8_LAUNCHER = false;

    private Utilities() {
    }

    public static int pxFromDp(float size, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, metrics));
    }
}
