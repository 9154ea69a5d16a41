package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks off the main thread, a few at a time.
 */
public final class TaskExecutor {

    /**
     * Three threads run at a time, and further tasks wait in an unbounded queue.
     */
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(3);

    public void execute(Runnable task) {
        mExecutor.execute(task);
    }
}
