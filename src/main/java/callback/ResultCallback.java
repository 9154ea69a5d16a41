package callback;

import android.graphics.Bitmap;

/**
 * The outcome of one image request.
 */
public interface ResultCallback {
    void onSuccess(Bitmap bitmap);

    /**
     * Called on the main thread when delivered through CallbackNotifier.
     */
    void onFailure(String errorReason);
}
