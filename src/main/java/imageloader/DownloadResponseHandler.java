/*
 * Handles the reply to one image request. A network error triggers a single retry through
 * ImageDownloader.attemptDownload with the attempt count raised. A response body is handed to the
 * downloader's executor, where it is downsampled to the target view's measured size and checked
 * against a size limit. Every path ends in CallbackNotifier.deliver, with a bitmap on success or a
 * reason text on failure.
 */
package imageloader;

import android.graphics.Bitmap;
import android.util.Pair;
import android.widget.ImageView;

import com.taboola.android.utils.d_2;
import com.taboola.lightnetwork.protocols.http.HttpError;
import com.taboola.lightnetwork.protocols.http.HttpManager;
import com.taboola.lightnetwork.protocols.http.HttpResponse;

import callback.CallbackNotifier;
import callback.ResultCallback;

final class DownloadResponseHandler implements HttpManager.NetworkResponse {
    final ResultCallback callback;
    final ImageDownloader downloader;
    final ImageView view;
    /**
     * Zero-based attempt index. The first request passes 0, so any value above zero marks a retry.
     */
    final int attempt;
    final String url;

    DownloadResponseHandler(int attempt, ImageView view, ImageDownloader downloader, ResultCallback callback, String url) {
        this.downloader = downloader;
        this.callback = callback;
        this.view = view;
        this.url = url;
        this.attempt = attempt;
    }

    @Override
    public void onError(final HttpError error) {
        // Retry the download once
        if (this.attempt < 1) {
            d_2.c("g", "downloadAndCacheImage() | Error: " + error.toString() + " | Retrying..");
            // Attempt 0 sends a second request with attempt 1, and that handler then fails
            // straight to the callback, so one URL gets at most two requests.
            ImageDownloader.attemptDownload(attempt + 1, this.view, this.downloader, this.callback, this.url);
        } else {
            String errorReason = error.toString();
            CallbackNotifier.deliver(null, this.callback, errorReason, false);
        }
    }

    @Override
    public void onResponse(final HttpResponse response) {
        if (response == null || response.mMessageAsBytes == null) {
            String errorReason = "Could not decode response as Bitmap. Server response is null.";
            CallbackNotifier.deliver(null, this.callback, errorReason, false);
        } else {
            // Decoding is queued on the downloader's executor rather than done inline in this
            // network callback.
            this.downloader.executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        //Read desired view dimensions
                        Pair<Integer, Integer> viewSize = ImageUtils.getViewSize(view);
                        // A null view gives 0 by 0 here, and the downsampler then substitutes the
                        // display size.
                        int targetWidth = viewSize.first;
                        int targetHeight = viewSize.second;

                        //Decode bitmap into memory to use in ImageView
                        Bitmap downSampledBitmap = downloader.bitmapDownSampler.getDownSampledBitmap2(response, targetWidth, targetHeight);
                        if (downSampledBitmap == null) {
                            CallbackNotifier.deliver(null, callback, "Could not decode response as Bitmap.", false);
                        } else {
                            // This is measured on the already downsampled bitmap, and 104857600 is
                            // 100 × 1024 × 1024 bytes.
                            int byteCount = downSampledBitmap.getAllocationByteCount();
                            // Reject bitmaps of 100 MB or more
                            if (byteCount >= 104857600) {
                                // Only a sampled share of these rejections is reported, but the
                                // caller still receives a failure.
                                ImageUtils.reportTooLargeBitmap(byteCount, url);
                                CallbackNotifier.deliver(null, callback, "Server returned a too large Bitmap.", false);
                            } else {
                                CallbackNotifier.deliver(downSampledBitmap, callback, null, true);
                            }
                        }
                    } catch (Exception | OutOfMemoryError e) {
                        // OutOfMemoryError is caught as well, so a failed decode allocation
                        // becomes a failure callback, whose message may be null.
                        CallbackNotifier.deliver(null, callback, e.getMessage(), false);
                    }
                }
            });
        }
    }


}
