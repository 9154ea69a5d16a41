package events;

/**
 * An error to report, with its cause.
 */
public final class ErrorEvent {

    private final Throwable mThrowable;

    /**
     * The throwable is kept as given; null is not checked.
     */
    public ErrorEvent(Throwable throwable) {
        mThrowable = throwable;
    }

    public Throwable getThrowable() {
        return mThrowable;
    }
}
