package com.android.billingclient.api;

import com.a13.launcher.LauncherApplication;

import java.io.File;
import java.util.Locale;

/**
 * Small helpers: a byte size as text, and the downloaded themes' folder and its files.
 */
public final class s {

    /** The folder of the downloaded themes, ending in '/'. */
    public static String a = LauncherApplication.getContext().getFilesDir() + "/ThemePlay/";

    private s() {
    }

    /** A size in B, KB, MB or GB, with one decimal from KB on: 1536 is "1.5 KB". */
    public static String r(long bytes) {
        if (bytes < 1024) return bytes + " B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }

    /** Whether the file exists. */
    public static boolean v(String path) {
        return new File(path).exists();
    }

    /** Deletes a folder with all it holds. */
    public static void u(String path) {
        File[] children = new File(path).listFiles();
        if (children != null) {
            for (File child : children) {
                u(child.getPath());
            }
        }
        t(path);
    }

    /** Deletes a file. */
    public static void t(String path) {
        new File(path).delete();
    }
}
