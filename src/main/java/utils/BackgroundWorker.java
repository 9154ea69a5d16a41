package utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread, one task after another.
 */
public final class BackgroundWorker {

    /**
     * A single thread, so tasks run in the order they are submitted and never overlap.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private BackgroundWorker() {
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
