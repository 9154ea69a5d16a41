package f2;

/**
 * State of the ad SDK's start-up: 1 once it has finished.
 */
public final class AdState {

    /**
     * A static field, shared by the whole process and 0 again after the process restarts.
     */
    public static int initFinished;

    private AdState() {
    }
}
