package manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.a13.launcher.LauncherApplication;
import com.a13.launcher.setting.LauncherPrefs;
import com.welrovan.theme.store.config.WpaperConfigService;

/**
 * The like counts, kept in the "theme_prefs" preferences, and the applied theme, kept in the launcher's preferences
 * where the launcher reads it (LauncherThemeUtil).
 */
public final class ThemeManager {
    /**
     * Like counts and flags live here; the applied theme package goes to LauncherPrefs instead.
     */
    private static final String PREFS = "theme_prefs";

    private ThemeManager() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Encodes the spaces of a catalogue URL; a path without a scheme is on the store server. */
    public static String encodeUrl(String url) {
        if (url == null) return null;
        // Only spaces are escaped; other characters pass through unchanged, e.g. " a b.png"
        // becomes "a%20b.png".
        url = url.trim().replace(" ", "%20");
        // An empty or absolute URL is returned as it is; a relative path is appended to the server
        // URL.
        return url.isEmpty() || url.contains("://") ? url
                : WpaperConfigService.serverUrl(LauncherApplication.getContext()) + url;
    }

    public static int getThemeLikeNum(Context context, int defaultValue, String key) {
        // Each theme has its own key, "like_num_" plus the theme key; defaultValue is returned
        // until a count is set.
        return prefs(context).getInt("like_num_" + key, defaultValue);
    }

    public static void setThemeLikeNum(Context context, int likeNum, String key) {
        prefs(context).edit().putInt("like_num_" + key, likeNum).apply();
    }

    public static boolean getThemeIsLike(Context context, String key) {
        return prefs(context).getBoolean("is_like_" + key, false);
    }

    public static void setThemeIsLike(Context context, String key, boolean liked) {
        // apply() writes in the background; a read straight afterwards already sees the new value.
        prefs(context).edit().putBoolean("is_like_" + key, liked).apply();
    }

    /** The applied theme's package; null when none was applied through the store. */
    public static String getThemePackageName(Context context) {
        return LauncherPrefs.getStringCustomDefault(context, "theme_package_name", null);
    }

    public static void setThemePackageName(Context context, String packageName) {
        LauncherPrefs.putString(context, "theme_package_name", packageName);
    }

    public static void setPrefHadChangeTheme(Context context) {
        // Only ever set to true here; nothing in this class clears it.
        prefs(context).edit().putBoolean("had_change_theme", true).apply();
    }
}
