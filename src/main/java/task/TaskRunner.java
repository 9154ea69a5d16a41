/*
 * Runs a Callable through BackgroundWorker, then posts its result to a main-looper handler for the
 * callback.
 */
package task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import utils.BackgroundWorker;

/**
 * Runs a task off the main thread and hands its result to a callback on the main thread.
 */
public final class TaskRunner {

    public interface Callback<R> {
        void onComplete(R result);
    }

    private TaskRunner() {
    }

    public static <R> void execute(final Callable<R> task, final Callback<R> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        BackgroundWorker.execute(new Runnable() {
            @Override
            public void run() {
                R result;
                try {
                    result = task.call();
                } catch (Exception e) {
                    e.printStackTrace();
                    result = null;
                }
                // Final copy for the inner Runnable, since result is assigned in two branches.
                final R done = result;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onComplete(done);
                    }
                });
            }
        });
    }
}
