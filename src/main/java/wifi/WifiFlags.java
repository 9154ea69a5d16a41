package wifi;

/**
 * Whether this app was refused the right to switch Wi-Fi.
 */
public final class WifiFlags {

    /**
     * A mutable static for the whole process, not volatile, and false until something sets it.
     */
    public static boolean wifiPermissionDenied;

    private WifiFlags() {
    }
}
