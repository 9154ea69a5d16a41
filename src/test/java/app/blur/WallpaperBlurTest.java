/*
 * Runs WallpaperBlurManager and BlurDrawable on Robolectric's native graphics. A wallpaper that
 * has been set is blurred to the real screen size, saved to the app's image directory and
 * announced to listeners. Without a readable wallpaper, a cover-scaled fallback image is used
 * instead. The search bar's drawable switches between the blur and a flat fill according to its
 * preference, and the dark-mode tint follows shared preferences. Catalogue.settle waits until each
 * condition holds before the assertions run.
 */
package app.blur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.a13.launcher.Launcher;
import com.welrovan.android13.R;
import com.welrovan.theme.store.Catalogue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import util.DisplayUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperBlurTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A one-element array lets the anonymous listener raise a count that the test then reads.
     */
    private final int[] changes = new int[1];
    private final WallpaperBlurManager.Listener counter = new WallpaperBlurManager.Listener() {
        @Override
        public void onWallpaperChanged() {
            changes[0]++;
        }

        @Override
        public void onRegistered() {
        }
    };

    @After
    public void reset() {
        // getInstance hands back the same manager each time, so the listener and the static flag
        // are reset after each test; otherwise they would carry into the next one.
        DisplayUtils.notificationFlag = false;
        WallpaperBlurManager.getInstance(app).removeListener(counter);
    }

    @Test
    public void setWallpaperIsBlurredKeptAndAnnounced() throws Exception {
        WallpaperBlurManager manager = WallpaperBlurManager.getInstance(app);
        manager.addListener(counter);
        Bitmap wallpaper = Bitmap.createBitmap(120, 200, Bitmap.Config.ARGB_8888);
        wallpaper.eraseColor(0xFF1565C0);
        manager.setWallpaperBitmap(wallpaper);
        // getDir returns the app's private directory for the name image, and the blurred copy is
        // kept there in a file named blur.
        File kept = new File(new ContextWrapper(app).getDir("image", 0), "blur");
        // Waits for three things: the in-memory blur, a non-empty saved file, and at least two
        // listener calls.
        Catalogue.settle(() -> manager.blurredWallpaper != null && kept.length() > 0 && changes[0] >= 2);
        DisplayMetrics screen = new DisplayMetrics();
        ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(screen);
        assertEquals(screen.widthPixels, manager.blurredWallpaper.getWidth());
        assertEquals(screen.heightPixels, manager.blurredWallpaper.getHeight());
        assertTrue(kept.length() > 0);
        assertTrue(changes[0] >= 2); // cleared, then blurred

        // without a readable wallpaper (here: drawn under a hidden notification bar) the kept copy is shown
        kept.delete();
        DisplayUtils.notificationFlag = true;
        // Nulling the field makes the next settle wait for the update to produce a new bitmap,
        // rather than pass on the old one.
        manager.blurredWallpaper = null;
        manager.scheduleUpdate();
        Catalogue.settle(() -> manager.blurredWallpaper != null);
        assertEquals(screen.heightPixels, manager.blurredWallpaper.getHeight()); // the default image, cover-scaled
    }

    @Test
    public void searchBarDrawsTheBlurOnlyWhileItsPreferenceIsOn() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // The background of the qsb_container view is the BlurDrawable under test.
        BlurDrawable search = (BlurDrawable) launcher.findViewById(R.id.qsb_container).getBackground();
        WallpaperBlurManager manager = WallpaperBlurManager.getInstance(app);
        Catalogue.settle(() -> manager.blurredWallpaper != null);
        search.setBounds(0, 0, 40, 40);
        int blurred = Color.alphaAt(search); // the blurred wallpaper under the search bar's tint

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("preference_blur_search", false).commit();
        // The drawable is told of a wallpaper change after the commit, and the flat fill seen next
        // shows that it reads the new preference value on that call.
        search.onWallpaperChanged();
        assertEquals(0x33, Color.alphaAt(search)); // the translucent flat fill
        // The blurred draw must differ from the flat fill; otherwise the 0x33 reading would not
        // prove that the switch happened.
        assertNotEquals(0x33, blurred);
    }

    @Test
    public void darkModeIsReadAtTheStartAndClearedPreferencesAreReadAgain() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        prefs.edit().putBoolean("dark_mode", true).commit();
        // Built after the commit, so the constructor already sees dark_mode set to true.
        BlurDrawable panel = new BlurDrawable(WallpaperBlurManager.getInstance(app), 0f, 6);
        assertTrue(panel.darkModeApplied);
        assertEquals(1610612736, panel.tintPaint.getColor()); // the dark tint

        prefs.edit().clear().commit(); // reported with a null key
        // The drawable listens for preference changes, and on a clear, which comes with a null
        // key, it goes back to lightColor.
        assertFalse(panel.darkModeApplied);
        assertEquals(panel.lightColor, panel.tintPaint.getColor());
    }

    /** Reads back what a drawable draws. */
    private static final class Color {
        /**
         * Draws into a 40 by 40 bitmap, matching the bounds used in the search-bar test. Returns
         * the centre pixel's alpha, the top byte of the ARGB int.
         */
        static int alphaAt(BlurDrawable drawable) {
            Bitmap out = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            drawable.draw(new Canvas(out));
            return out.getPixel(20, 20) >>> 24;
        }
    }
}
