package util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class DisplayUtils {

    /** Whether the Wi-Fi toggle is left out of the switch grid. */
    public static boolean hideWifiSwitch;
    /** Whether icons are evened out (their visible part fitted to the same share) before a shape is applied. */
    public static boolean normalizeIcons;
    /** Whether the app's views are inflated in the old, pre-Material style. */
    public static boolean useLegacyTheme;
    /** Whether the launcher draws under a hidden notification bar. */
    public static boolean notificationFlag;
    /** Android 4.2 and up: real display metrics and the RenderScript blur. */
    public static final boolean ATLEAST_JELLY_BEAN_MR1 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;

    private DisplayUtils() {
    }

    /** The drawable drawn at the app icon size. */
    public static Bitmap createIconBitmap(Context context, Drawable drawable) {
        // The bitmap is square, sized by the app_icon_size dimension.
        int size = context.getResources().getDimensionPixelSize(com.welrovan.android13.R.dimen.app_icon_size);
        // ARGB_8888 keeps the icon's transparency.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // The drawable's bounds stay at the icon size after this call.
        drawable.setBounds(0, 0, size, size);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static int dpToPx(int dp, DisplayMetrics metrics) {
        // E.g. 48 dp at density 3 is 144 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }

    /** Starts the activity; false when none can be started for the intent. */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Transparent status and navigation bars. */
    public static void applySystemBarStyle(Window window) {
        // Sets colours only; applyWindowFlags sets the layout.
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    /** Content laid out below the transparent system bars. */
    public static void applyWindowFlags(Window window) {
        // Without this flag, setStatusBarColor and setNavigationBarColor have no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Replaces all system UI flags, so a light-status-bar flag set earlier is cleared.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
}
