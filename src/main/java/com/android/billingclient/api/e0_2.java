package com.android.billingclient.api;

import java.util.Collection;

/**
 * Small helpers: the usage log's file names and entry lines, and collection checks.
 */
public final class e0_2 {

    private e0_2() {
    }

    /** The day number in a log file's name, e.g. "86400000" for "86400000.txt". */
    public static String b(String fileName) {
        int dot = fileName.indexOf('.');
        return dot < 0 ? fileName : fileName.substring(0, dot);
    }

    /** Whether the collection is null or empty. */
    public static boolean e(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** Whether the collection holds anything. */
    public static boolean f(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    /** One log entry: time, event, duration and package order, comma separated, on its own line. */
    public static String c(long timeInMillis, String eventType, long duration, int packageOrder) {
        return timeInMillis + "," + eventType + "," + duration + "," + packageOrder + "\n";
    }
}
