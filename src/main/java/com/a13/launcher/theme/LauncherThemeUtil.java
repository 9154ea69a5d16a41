package com.a13.launcher.theme;

import android.content.Context;

import com.a13.launcher.setting.LauncherPrefs;

public final class LauncherThemeUtil {

    private LauncherThemeUtil() {
    }

    /**
     * The package of the applied theme; the launcher's own package when none was applied. The flag is the
     * callers' and changes nothing here.
     */
    public static String getThemePackageName(Context context, boolean flag) {
        // The launcher's own package is the default, so no stored theme reads as the built-in
        // look.
        return LauncherPrefs.getStringCustomDefault(context, "theme_package_name", context.getPackageName());
    }
}
