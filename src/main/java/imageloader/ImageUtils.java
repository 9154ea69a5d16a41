/*
 * Helpers for the image loader: reading an ImageView's measured size, shortening URLs for logs,
 * and reporting a sample of oversized bitmaps as error events.
 */
package imageloader;

import android.text.TextUtils;
import android.util.Pair;
import android.widget.ImageView;

import com.taboola.android.Taboola;
import com.taboola.android.global_components.network.handlers.TBLKustoHandler;

import events.ErrorEvent;

public final class ImageUtils {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Returns width and height view dimensions as pair
     * @param imageView an image view
     * @return dimension pair
     */
    public static Pair<Integer, Integer> getViewSize(ImageView imageView) {
        if (imageView != null) {
            return new Pair<>(imageView.getMeasuredWidth(), imageView.getMeasuredHeight());
        } else {
            // 0 by 0 means no size is known, and a view that has not been measured also reports 0.
            return new Pair<>(DEFAULT_VALUE, DEFAULT_VALUE);
        }
    }

    public static String truncateUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        } else {
            // Keeps at most the first 64 characters, so a 200-character URL is cut to 64 and
            // shorter ones are unchanged.
            return url.substring(0, Math.min(64, url.length()));
        }
    }

    static void reportTooLargeBitmap(int byteCount, String imageUrl) {
        // Math.random() is in [0, 1), so the product is in [0, 10). The test passes when the
        // random value is at most 0.1, roughly one time in ten.
        boolean reportThisBitmapTooLarge = (Math.random() * 10) <= 1;   //Send about 1/10 of events
        if (reportThisBitmapTooLarge) {
            ErrorEvent errorEvent = new ErrorEvent(new Throwable("TBLNative got an image that is too large (" + byteCount + "b) to load from url (" + imageUrl + ")."));

            TBLKustoHandler kustoHandler = Taboola.getTaboolaImpl().getNetworkManager().getKustoHandler();
            // Without a handler the event is dropped silently.
            if (kustoHandler != null) {
                kustoHandler.sendEventToKusto(errorEvent, new TooLargeBitmapReporter());
            }
        }
    }
}
