/*
 * Decodes a resource in two passes: bounds only, so BitmapDownSampler can pick a sample size for
 * the wanted width and height, then pixels at that sample size.
 */
package util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import imageloader.BitmapDownSampler;

/**
 * Decodes a drawable resource sampled down to about the size it is shown at.
 */
public final class BitmapLoader {

    private BitmapLoader() {
    }

    public static Bitmap decodeSampledBitmap(Resources resources, int resId, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resId, options);
        options.inSampleSize = BitmapDownSampler.calculateInSampleSize(options, width, height);
        // Must be reset, or the second decode also returns only bounds and no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(resources, resId, options);
    }
}
