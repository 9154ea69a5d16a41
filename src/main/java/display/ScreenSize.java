package display;

import android.app.ActivityManager;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * The screen's size and the device's memory, read once by init.
 */
public final class ScreenSize {
    /** The real screen size in pixels, system bars included. */
    public static int width;
    public static int height;
    /** The height the app's windows get, from the display metrics. */
    public static int heightPixels;
    /** The device's total memory in KB. */
    public static long totalMemory;

    private ScreenSize() {
    }

    /**
     * Call this before the fields are read; until then they are 0.
     */
    public static void init(Context context) {
        DisplayMetrics real = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The real metrics include the system bars, while heightPixels below leaves them out, for
        // example 2400 against 2280.
        windowManager.getDefaultDisplay().getRealMetrics(real);
        width = real.widthPixels;
        height = real.heightPixels;
        heightPixels = context.getResources().getDisplayMetrics().heightPixels;
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        // totalMem is in bytes, and dividing by 1024 gives KB.
        totalMemory = memoryInfo.totalMem / 1024;
    }
}
