package util;

import com.a13.launcher.LauncherApplication;

import java.io.File;
import java.util.Locale;

/**
 * Small helpers: a byte size as text, and the downloaded themes' folder and its files.
 */
public final class FileUtils {

    /** The folder of the downloaded themes, ending in '/'. */
    public static String themesDir = LauncherApplication.getContext().getFilesDir() + "/ThemePlay/";

    private FileUtils() {
    }

    /** A size in B, KB, MB or GB, with one decimal from KB on: 1536 is "1.5 KB". */
    public static String formatSize(long bytes) {
        // Sizes below 1024 are shown as whole bytes, e.g. "512 B".
        if (bytes < 1024) return bytes + " B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes / 1024.0;
        int unit = 0;
        // Stops at TB, so larger sizes show as e.g. "2048.0 TB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal separator a dot.
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }

    /** Whether the file exists. */
    public static boolean exists(String path) {
        return new File(path).exists();
    }

    /** Deletes a folder with all it holds. */
    public static void deleteFolder(String path) {
        // listFiles gives null for a plain file or a missing path, so the recursion ends there.
        File[] children = new File(path).listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFolder(child.getPath());
            }
        }
        // Children are deleted first, because File.delete fails on a folder that isn't empty.
        deleteFile(path);
    }

    /** Deletes a file. */
    public static void deleteFile(String path) {
        // The result of delete is not checked.
        new File(path).delete();
    }
}
