package strategy;

/**
 * Reads the suppressed exceptions that the throwable itself keeps.
 */
public class DefaultStrategy implements Strategy {

    @Override
    public Throwable[] getSuppressed(Throwable cause) {
        // Returns an empty array, never null, when nothing was suppressed.
        return cause.getSuppressed();
    }
}
