/*
 * Puts a bitmap into an ImageView on the main thread and reports the outcome through the optional
 * callback, rejecting bitmaps whose allocation reaches the size limit. It also owns the
 * Placeholder shown before a load finishes.
 */
package imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.taboola.android.utils.d_2;

import callback.CallbackNotifier;
import callback.ResultCallback;

/**
 * Assists with setting an image in an ImageView.
 */
final class ImageSetter {

    private static final String TAG = ImageLoader.class.getSimpleName() + "$" + ImageSetter.class.getSimpleName();
    /**
     * Holds the current placeholder bitmap, which every showPlaceholder call reuses.
     */
    private Placeholder placeholder;

    /**
     * Default constructor.
     */
    ImageSetter() {
        this.placeholder = new Placeholder();
    }

    static void setBitmap(Bitmap bitmap, ImageView imageView, @Nullable ResultCallback preloadedImagesListener) {
        // Off the main thread the method returns without touching the view and without delivering
        // any callback.
        boolean mainThread = Looper.getMainLooper().getThread() == Thread.currentThread();
        if (!mainThread) {
            d_2.d(TAG, "Please use UI Thread to set Bitmap in ImageView.");
            return;
        }

        // A null bitmap counts as 0 bytes, so it passes the size check and clears the view's
        // image.
        int bitmapSizeInMemory = bitmap == null ? ImageUtils.DEFAULT_VALUE : bitmap.getAllocationByteCount();

        d_2.c(TAG, "setBitmapInImageView() | Expected Bitmap size in memory = " + bitmapSizeInMemory);
        // Reject bitmaps of 100 MB or more
        if (bitmapSizeInMemory >= 104857600) {
            CallbackNotifier.deliver(null, preloadedImagesListener, "setBitmapInImageView can't set too large bitmap (" + bitmapSizeInMemory + ").", false);
        } else {
            try {
                // A null imageView throws here, and the catch turns that into a failure callback.
                imageView.setImageBitmap(bitmap);
                CallbackNotifier.deliver(bitmap, preloadedImagesListener, null, true);
            } catch (Exception | OutOfMemoryError e) {
                CallbackNotifier.deliver(null, preloadedImagesListener, e.getMessage(), false);
            }
        }
    }


    /**
     * Sets a drawable resource as a placeholder for ImageView components.
     * @param drawable a drawable resource.
     */
    public final void setPlaceholderDrawable(Drawable drawable) {
        placeholder.setDrawable(drawable);
    }

    public final void showPlaceholder(ImageView imageView) {
        placeholder.showOn(imageView);
    }
}
