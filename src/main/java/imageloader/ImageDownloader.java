/*
 * Starts image downloads for ImageLoader. A non-empty URL is queued on a task executor, which
 * sends the first request through the network manager's image handler with a
 * DownloadResponseHandler. That handler later uses this object's executor and downsampler to retry
 * or decode. A null or empty URL fails at once through the callback.
 */
package imageloader;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.taboola.android.Taboola;
import com.taboola.android.global_components.network.handlers.TBLBlicassoHandler;
import com.taboola.android.utils.d_2;

import callback.CallbackNotifier;
import callback.ResultCallback;
import executor.TaskExecutor;

final class ImageDownloader {

    /**
     * Used as the starting attempt index passed to attemptDownload.
     */
    public static final int DEFAULT_VALUE = 0;

    TaskExecutor executor;

    private TBLBlicassoHandler blicassoHandler;
    BitmapDownSampler bitmapDownSampler;

    /**
     * Default constructor.
     */
    ImageDownloader() {
        this.executor = new TaskExecutor();
        this.blicassoHandler = Taboola.getTaboolaImpl().getNetworkManager().getBlicassoHandler();
        this.bitmapDownSampler = new BitmapDownSampler();
    }

    /**
     * numberOfRetries is the attempt index stored in the response handler, which retries only
     * while the index is below 1.
     */
    static void attemptDownload(final int numberOfRetries, ImageView imageView, ImageDownloader downloader, ResultCallback listener, String imageUrl) {
        d_2.c("g", "downloadAndCacheImage() | Downloading image [Shortened url=" + ImageUtils.truncateUrl(imageUrl) + ", attempt#" + numberOfRetries + "]");
        downloader.blicassoHandler.getImage(imageUrl, new DownloadResponseHandler(numberOfRetries, imageView, downloader, listener, imageUrl));
    }

    /**
     * Downloads an image by a given url.
     * @param url image url
     * @param imageView image view whose measured size sets the target dimensions; may be null.
     * @param callback result callback
     */
    public final void downloadImage(String url, @Nullable final ImageView imageView, final ResultCallback callback) {
        if (!TextUtils.isEmpty(url)) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    attemptDownload(DEFAULT_VALUE, imageView, ImageDownloader.this, callback, url);
                }
            });
        } else {
            d_2.c("g", "downloadImage() | imageUrl is null or empty.");
            String errorReason = "downloadImage() | imageUrl is null or empty.";
            // This failure is delivered on the calling thread, before any task is queued.
            CallbackNotifier.deliver(null, callback, errorReason, false);
        }
    }

}
