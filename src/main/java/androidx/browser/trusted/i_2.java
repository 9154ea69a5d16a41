package androidx.browser.trusted;

/**
 * Joins a message and a value, or a builder's parts, into one string.
 */
public final class i_2 {

    private i_2() {
    }

    public static String i(String message, Object value) {
        return message + value;
    }

    public static String l(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String l(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }
}
