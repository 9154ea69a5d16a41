package com.android.billingclient.api;

import java.util.Locale;

/**
 * Small helpers: a byte size as text.
 */
public final class s {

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
}
