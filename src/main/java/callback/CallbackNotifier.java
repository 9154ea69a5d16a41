package callback;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

/**
 * Hands a request's outcome to its callback on the main thread; a null callback is skipped.
 */
public final class CallbackNotifier {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private CallbackNotifier() {
    }

    public static void deliver(Bitmap bitmap, ResultCallback callback, String errorReason, boolean success) {
        // A null callback is checked before posting, so nothing is queued for it.
        if (callback == null) return;
        // Always posted, even from the main thread, so the callback never runs inside deliver.
        MAIN.post(() -> {
            if (success) {
                callback.onSuccess(bitmap);
            } else {
                callback.onFailure(errorReason);
            }
        });
    }
}
