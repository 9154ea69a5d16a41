package app.bitmapcache;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;

import appcontext.AppContextHolder;
import imageloader.ImageLoader;
import imageloader.ImageUtils;

import com.taboola.android.utils.d_2;

/**
 * Keeps bitmaps in memory keyed by a non-empty string, evicting least recently used ones once
 * their byte total passes 15% of the memory base.
 */
public final class BitmapCache {
    private static final String TAG = ImageLoader.class.getSimpleName() + "$" + BitmapCache.class.getSimpleName();

    private LruCache<String, Bitmap> cache;

    public BitmapCache() {
        Context context = AppContextHolder.getInstance().getContext();
        float cacheSize;

        if (null != context) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            boolean largeHeap = (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP));
            int memoryClass = largeHeap ? activityManager.getLargeMemoryClass() : activityManager.getMemoryClass();

            // Example: a memory class of 128 gives 134217728 bytes, so the cache limit is 20132659
            // bytes.
            cacheSize = memoryClass * 1048576L; // memory class is given in MB
        } else {
            // Without a context, the runtime's max heap in bytes is the base instead.
            cacheSize = (int) Runtime.getRuntime().maxMemory();
        }

        cache = new LruCache<String, Bitmap>((int) (cacheSize * 0.15f)) {
            @Override
            protected int sizeOf(String key, Bitmap value) { // a null value is sized above the cache limit
                // Sizes are bytes, matching the byte-based maxSize.
                return (null == value) ? (cache.maxSize() + 1) : value.getAllocationByteCount();
            }
        };

        // Log
        String message = "Blicacho() | Cache built with size: " + cache.maxSize();
        d_2.c(TAG, message);
    }


    //<editor-fold desc="Save Bitmap's">

    /**
     * Adds a Bitmap to this cache which then can be retrieved using the key string
     *
     * @param bitmap        A Bitmap which is the cached image
     * @param urlCache the key, such as a url
     */
    public final void saveBitmap(Bitmap bitmap, String urlCache) {
        String message;
        // A null or empty key, or a null bitmap, is only logged and nothing is stored.
        if (TextUtils.isEmpty(urlCache)) {
            message = "saveBitmapInCache() | Cache cannot save null key.";
            d_2.d(TAG, message);
            return;
        } else if (null == bitmap) {
            message = "saveBitmapInCache() | Cache cannot save null Bitmap.";
            d_2.d(TAG, message);
            return;
        }

        // Only saving Bitmap with mem size not larger than cache size.
        int bitmapAllocation = ImageUtils.DEFAULT_VALUE;
        bitmapAllocation = bitmap.getAllocationByteCount();

        boolean saving = true;
        // A bitmap bigger than the whole cache is not stored, and any earlier entry under this key
        // is dropped, so a later load returns null rather than the earlier bitmap.
        if (bitmapAllocation > cache.maxSize()) {
            cache.remove(urlCache);
            saving = false;
            message = "saveBitmapInCache() | Bitmap mem size larger than cache, not saving. (Shortened: " + ImageUtils.truncateUrl(urlCache) + ")";
            d_2.c(TAG, message);
        }

        if (saving == true) {
            cache.put(urlCache, bitmap);
            message = "saveBitmapInCache() | Saved bitmap in cache (Shortened: " + ImageUtils.truncateUrl(urlCache) + ")";
            d_2.c(TAG, message);
        }
    }
    //</editor-fold>


    /**
     * Retrieve a Bitmap stored in this cache
     *
     * @param url A string to retrieve the cached Bitmap
     * @return A Bitmap object or null if not present
     */
    public final Bitmap loadBitmap(String url) {

        String message;
        // A null or empty key returns null without touching the cache.
        if (TextUtils.isEmpty(url)) {
            message = "saveBitmapInCache() | Cache cannot load null key.";
            d_2.d(TAG, message);
            return null;
        }

        Bitmap cachedBitmap = cache.get(url);
        if (cachedBitmap != null) {
            message = "loadBitmapFromCache() | Returning bitmap from cache (Shortened: " + ImageUtils.truncateUrl(url) + ")";
            d_2.c(TAG, message);

            return cachedBitmap;

        } else {
            message = "loadBitmapFromCache() | No Bitmap in cache (Shortened: " + ImageUtils.truncateUrl(url) + ")";
            d_2.c(TAG, message);

            return null;
        }
    }
}
