package imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.taboola.android.utils.TBLSdkDetailsHelper;
import com.taboola.android.utils.d_2;
import com.taboola.lightnetwork.protocols.http.HttpResponse;

import appcontext.AppContextHolder;

/**
 * Downsamples Bitmaps to limit their in-memory size.
 */
public final class BitmapDownSampler {

    /**
     * The tag reads "ImageLoader$BitmapDownSampler", so this helper's output is grouped under
     * ImageLoader.
     */
    private static final String TAG = ImageLoader.class.getSimpleName() + "$" + BitmapDownSampler.class.getSimpleName();

    private int displayWidth;
    private int displayHeight;


    /**
     * Default constructor.
     */
    BitmapDownSampler() {
        Context context = AppContextHolder.getInstance().getContext();

        // The screen size is read once here and reused for every request that arrives without a
        // target size.
        this.displayHeight = TBLSdkDetailsHelper.getDisplayHeight(context);
        this.displayWidth = TBLSdkDetailsHelper.getDisplayWidth(context);
    }

    /**
     * Decodes the body with a power-of-two sample size fitted to the target. Returns null if
     * decoding fails or any exception is thrown.
     */
    final Bitmap getDownSampledBitmap2(HttpResponse response, int targetWidth, int targetHeight) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            decodeBounds(options, response);   //Load bitmap size without allocating memory
            // A zero in either dimension, such as from a null or unmeasured view, replaces both
            // with the display size. This keeps calculateInSampleSize from getting a zero target.
            if (targetWidth == ImageUtils.DEFAULT_VALUE || targetHeight == ImageUtils.DEFAULT_VALUE) {
                d_2.c(TAG, "getDownSampledBitmap() | Target dimensions require scaling down to full screen.");
                targetWidth = displayWidth;
                targetHeight = displayHeight;
            } else {
                d_2.c(TAG, "getDownSampledBitmap() | Target ImageView width = " + targetWidth + ", height = " + targetHeight);
            }
            options.inSampleSize = calculateInSampleSize(options, targetWidth, targetHeight);
            // This must be reset, or the second decode would again fill only the bounds and return
            // a null Bitmap.
            options.inJustDecodeBounds = false;   //Load downscaled bitmap
            bitmap = BitmapFactory.decodeByteArray(response.mMessageAsBytes, 0, response.mMessageAsBytes.length, options);   //Downscale to target size, then allocate memory
        } catch (Exception e) {
            d_2.d(TAG, "Could not down sample Bitmap, returning original downloaded size. Exception: " + e.getMessage());
        }
        return bitmap;
    }

    /**
     * With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
     * allocated. An undecodable body leaves them at -1.
     */
    static void decodeBounds(BitmapFactory.Options options, HttpResponse response) throws IllegalArgumentException {
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeByteArray(response.mMessageAsBytes, 0, response.mMessageAsBytes.length, options);   //Load bitmap size without allocating memory
        d_2.c(TAG, "downloadAndCacheImage() | Got image dimensions (" + options.outWidth + ", " + options.outHeight + ")");
    }

    /**
     * Example: a 4000x3000 source with a 500x500 target has halves of 2000x1500, which allow 1, 2
     * and 4. At 4, 1500/4=375 < 500 stops the doubling, so the decode is 1000x750. A source
     * already within the target returns 1. Targets are expected to be positive.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        d_2.c(TAG, "calculateInSampleSize() | Dimensions: source(" + width + ", " + height + "), target("+reqWidth+", "+reqHeight+")");
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            int halfHeight = height / 2;
            int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // half height and half width at least the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        d_2.c(TAG, "calculateInSampleSize() | inSampleSize = " + inSampleSize);
        return inSampleSize;
    }

}
