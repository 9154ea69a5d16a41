package androidx.browser.trusted;

/**
 * Joins a message and a value into one string.
 */
public final class i_2 {

    private i_2() {
    }

    public static String i(String message, Object value) {
        return message + value;
    }
}
