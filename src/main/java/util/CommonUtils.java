package util;

import java.util.Collection;

/**
 * Small helpers: the usage log's file names and entry lines, and collection checks.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /** The day number in a log file's name, e.g. "86400000" for "86400000.txt". */
    public static String logDayOf(String fileName) {
        int dot = fileName.indexOf('.');
        // Cuts at the first dot; a name without a dot is returned whole.
        return dot < 0 ? fileName : fileName.substring(0, dot);
    }

    /** Whether the collection is null or empty. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** Whether the collection holds anything. */
    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    /** One log entry: time, event, duration and package order, comma separated, on its own line. */
    public static String logEntry(long timeInMillis, String eventType, long duration, int packageOrder) {
        // eventType is written as it is, so it must hold no comma or newline, e.g.
        // "1000,open,5,2\n".
        return timeInMillis + "," + eventType + "," + duration + "," + packageOrder + "\n";
    }
}
