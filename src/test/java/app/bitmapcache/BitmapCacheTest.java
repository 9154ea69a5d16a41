/*
 * Checks three things about BitmapCache: it keeps a small bitmap, it refuses one larger than 15%
 * of the app's memory class, and it keeps nothing under an empty key.
 */
package app.bitmapcache;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BitmapCacheTest {

    @Test
    public void keepsBitmapsThatFitFifteenPercentOfTheMemoryClass() {
        BitmapCache cache = new BitmapCache();
        int memoryClass = ((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
        // The memory class is in megabytes, so a 256 MB class gives a limit of about 256 * 1048576
        // * 0.15 ≈ 40265318 bytes.
        int limit = (int) (memoryClass * 1048576L * 0.15f);
        Bitmap small = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        cache.saveBitmap(small, "small");
        assertSame(small, cache.loadBitmap("small"));
        // ARGB_8888 takes 4 bytes a pixel, so a square with side sqrt(limit / 4) + 2 is just over
        // the limit.
        int side = (int) Math.sqrt(limit / 4.0) + 2;
        cache.saveBitmap(Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888), "large");
        assertNull(cache.loadBitmap("large"));
        cache.saveBitmap(small, "");
        assertNull(cache.loadBitmap(""));
    }
}
