package imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.bitmapcache.BitmapCache;
import callback.CallbackNotifier;
import callback.ResultCallback;

/**
 * One shared cache, downloader and placeholder serve every caller through getInstance.
 */
public final class ImageLoader {

    private ImageSetter imageSetter;
    private BitmapCache cache;
    private ImageDownloader downloader;

    private static ImageLoader instance;

    /**
     * Gets instance of ImageLoader.
     * @return ImageLoader singleton
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * Default constructor.
     */
    private ImageLoader() {
        this.imageSetter = new ImageSetter();
        this.cache = new BitmapCache();
        this.downloader = new ImageDownloader();
    }

    /**
     * Fills the cache ahead of use. The null view makes the download target the display size. On
     * success only the cache is updated, and callback is used only on failure.
     */
    public final void fetchImage(String imageUrl, ResultCallback callback) {
        this.downloader.downloadImage(imageUrl, null, new ResultCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                cache.saveBitmap(bitmap, imageUrl);
            }

            @Override
            public void onFailure(String errorReason) {
                CallbackNotifier.deliver(null, callback, errorReason, false);
            }
        });
    }

    /**
     * Sets an image resource as placeholder for ImageView components.
     * @param drawable an image drawable resource.
     */
    public final void setPlaceholder(Drawable drawable) {
        this.imageSetter.setPlaceholderDrawable(drawable);
    }

    /**
     * Loads an image asynchronously from local cache or server.
     * @param imageUrl image url
     * @param imageView image view which will show the image.
     * @param showPlaceholder show placeholder in view.
     * @param callback allows view to inform UI thread when the bitmap is loaded into the view.
     */
    public final void loadImage(String imageUrl, final ImageView imageView, boolean showPlaceholder, @Nullable final ResultCallback callback) {
        // The placeholder is shown before the lookup so the view has content while a download is
        // pending. A cache hit replaces it at once.
        if (showPlaceholder) {
            this.imageSetter.showPlaceholder(imageView);
        }

        // Bitmaps are looked up and stored under the same imageUrl string.
        Bitmap imageBitmap = cache.loadBitmap(imageUrl);
        if (imageBitmap != null) {
            ImageSetter.setBitmap(imageBitmap, imageView, callback);
        } else {
            downloader.downloadImage(imageUrl, imageView, new ResultCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    // The bitmap is set first and then cached. setBitmap acts only on the main
                    // thread, but the bitmap is cached either way.
                    ImageSetter.setBitmap(bitmap, imageView, callback);
                    cache.saveBitmap(bitmap, imageUrl);
                }

                @Override
                public void onFailure(String errorReason) {
                    CallbackNotifier.deliver(null, callback, errorReason, false);
                }
            });
        }
    }
}
