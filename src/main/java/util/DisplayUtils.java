package util;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class DisplayUtils {

    /** Whether the Wi-Fi toggle is left out of the switch grid. */
    public static boolean hideWifiSwitch;
    /** Whether the app's views are inflated in the old, pre-Material style. */
    public static boolean useLegacyTheme;
    /** Whether the launcher draws under a hidden notification bar. */
    public static boolean notificationFlag;

    private DisplayUtils() {
    }

    /** Transparent status and navigation bars. */
    public static void applySystemBarStyle(Window window) {
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    /** Content laid out below the transparent system bars. */
    public static void applyWindowFlags(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
}
