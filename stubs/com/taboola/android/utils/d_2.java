package com.taboola.android.utils;

import android.util.Log;

/**
 * Stand-in for Taboola's logger (not served): c logs debug lines, d logs errors.
 */
public final class d_2 {

    private d_2() {
    }

    public static void c(String tag, String message) {
        Log.d(tag, message);
    }

    public static void d(String tag, String message) {
        Log.e(tag, message);
    }
}
