package lifecycle;

/**
 * The life-cycle state the ad SDK was last told of.
 */
public final class LifecycleFlags {

    /**
     * Plain static field, read and written without any locking.
     */
    public static int state;

    private LifecycleFlags() {
    }
}
