package com.a13.launcher.util;

import android.content.Context;

import com.a13.launcher.setting.LauncherPrefs;

public final class AppUtil {

    private AppUtil() {
    }

    /**
     * A premium user bought the one-time item or holds a subscription, as the premium screen records.
     */
    public static boolean isPrimeUser(Context context) {
        return LauncherPrefs.getBooleanCustomDefault(context, "is_purchased", false)
                || LauncherPrefs.getBooleanCustomDefault(context, "is_sub_user", false);
    }
}
