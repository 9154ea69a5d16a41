package strategy;

/**
 * How the suppressed exceptions of a throwable are read.
 */
public interface Strategy {
    /**
     * Returns the cause's suppressed throwables; DefaultStrategy asks the throwable itself.
     */
    Throwable[] getSuppressed(Throwable cause);
}
