package c7;

import java.util.logging.Level;

/**
 * Receives the log messages of the platform components.
 */
public interface LogSink {
    void log(Level level, String message);

    /**
     * Same as log(level, message), with the error that caused the message.
     */
    void log(Level level, String message, Throwable throwable);
}
