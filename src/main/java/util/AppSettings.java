package util;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * What the device offers the store's screens: wallpaper targets, cutouts, bar sizes, uninstalling a theme app.
 */
public final class AppSettings {
    /** Windows may draw into a display cutout (Android 9 and up). */
    public static boolean hasCutoutSupport = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    public static boolean sFlag;

    private AppSettings() {
    }

    /** Home and lock screen wallpapers can be set apart (Android 7 and up). */
    public static boolean canChooseWallpaperTarget() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean hasNavigationBar(WindowManager windowManager) {
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        DisplayMetrics usable = new DisplayMetrics();
        // Real metrics include the system bars; the usable ones leave them out.
        display.getRealMetrics(real);
        display.getMetrics(usable);
        // A difference in either dimension counts as a navigation bar, e.g. a real height of 2400
        // against a usable height of 2280.
        return real.heightPixels > usable.heightPixels || real.widthPixels > usable.widthPixels;
    }

    public static int dpToPx(Context context, float dp) {
        // E.g. 8 dp at density 2.75 is 22 px, rounded to the nearest pixel.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getNavigationBarHeight(Resources resources) {
        // Looks the framework dimension up by name; not every device defines it.
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when nothing is found, and valid ids are positive.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** Sets the drawable resId of resources (a theme package's) as the wallpaper. */
    public static void setWallpaper(Context context, Resources resources, int resId) {
        // The stream is closed after setStream, whether it succeeds or fails.
        try (InputStream stream = resources.openRawResource(resId)) {
            WallpaperManager.getInstance(context).setStream(stream);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    public static void uninstallApp(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        // NEW_TASK lets a context that isn't an activity start the uninstall screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
