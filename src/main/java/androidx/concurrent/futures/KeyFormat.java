package androidx.concurrent.futures;

/**
 * Writes a cache key's value as text; null is written as "null".
 */
public final class KeyFormat {

    private KeyFormat() {
    }

    public static String format(Object value) {
        return String.valueOf(value);
    }
}
