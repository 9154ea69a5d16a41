package result;

/**
 * The result of a call that may fail.
 */
public abstract class Outcome {

    /**
     * A private constructor means only nested classes such as Failure can extend Outcome.
     */
    private Outcome() {
    }

    public static final class Failure extends Outcome {

        private final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }

        public Throwable getException() {
            return exception;
        }
    }
}
