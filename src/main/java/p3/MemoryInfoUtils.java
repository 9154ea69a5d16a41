/*
 * Reads the device's memory figures from ActivityManager, filling a fresh MemoryInfo on each call;
 * the total uses the application context while the available figure uses the caller's.
 */
package p3;

import android.app.ActivityManager;
import android.content.Context;

import com.a13.launcher.LauncherApplication;

/**
 * The device's memory in bytes.
 */
public final class MemoryInfoUtils {

    private MemoryInfoUtils() {
    }

    private static ActivityManager.MemoryInfo read(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }

    public static long getTotalMemory() {
        return read(LauncherApplication.getContext()).totalMem;
    }

    public static long getAvailableMemory(Context context) {
        return read(context).availMem;
    }
}
