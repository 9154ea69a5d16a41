package com.taboola.android.utils;

import android.content.Context;

/**
 * Stand-in for Taboola's device details (not served): the display size in pixels.
 */
public final class TBLSdkDetailsHelper {

    private TBLSdkDetailsHelper() {
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
