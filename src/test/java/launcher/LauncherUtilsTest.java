/*
 * Exercises the shared LauncherUtils instance under Robolectric, with one test per group of
 * helpers: JSON parsing of hot words and site icons, colours and fonts chosen from preferences
 * written through LauncherPrefs, colour blending and colour-matrix scaling, crop-handle hit
 * testing, and the Outcome, quiet-close, cache-key and event-reporting helpers. Within a test,
 * defaults are checked before any preference is written, since later assertions depend on those
 * writes.
 */
package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.Typeface;

import com.a13.launcher.setting.LauncherPrefs;
import com.example.search.model.HotWordInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import crop.Handle;
import result.Outcome;
import site.SiteIconInfo;

@RunWith(RobolectricTestRunner.class)
public class LauncherUtilsTest {

    private final LauncherUtils utils = LauncherUtils.INSTANCE;
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void hotWordsStopAtTheFirstBadEntry() {
        // The second entry lacks title_link and news_date, and the third is complete, yet only one
        // word is expected: parsing must stop at the first bad entry rather than skip it.
        List<HotWordInfo> words = utils.parseHotWords("{\"hotword\":[{\"title\":\"a\",\"title_link\":\"l\",\"news_date\":\"d\"},{\"title\":\"b\"},"
                + "{\"title\":\"c\",\"title_link\":\"l\",\"news_date\":\"d\"}]}");
        assertEquals(1, words.size());
        assertEquals("l", words.get(0).getTitleLink());
        // Input that is not JSON must yield an empty list, not an exception.
        assertTrue(utils.parseHotWords("not json").isEmpty());
    }

    @Test
    public void siteIconsReadIconAndUrlUntilAMissingSite() {
        // Object keys become the site names. Escaped slashes must come back unescaped, and the
        // order of icon and url inside an object must not matter.
        List<SiteIconInfo> sites = utils.parseSiteIcons("{\"facebook\":{\"icon\":\"http:\\/\\/i\\/f.png\",\"url\":\"http:\\/\\/f\"},"
                + "\"google\":{\"url\":\"http:\\/\\/g\",\"icon\":\"http:\\/\\/i\\/g.png\"}}");
        assertEquals(2, sites.size());
        assertEquals("http://i/f.png", sites.get(0).getIcon());
        assertEquals("http://g", sites.get(1).getUrl());
        assertEquals("google", sites.get(1).getName());
    }

    @Test
    public void darkModeColourAndTypefaceFollowPrefs() {
        // Colour mode is not yet enabled here, and type 1 gives white.
        assertEquals(Color.WHITE, utils.getDarkModeColor(1, app));
        LauncherPrefs.putBoolean(app, "pref_enable_color_mode", true);
        LauncherPrefs.putInt(app, Color.RED, "pref_drawer_main_color");
        // Once colour mode is on and a drawer colour is stored, type 2 returns that colour, while
        // type 1 and an unlisted type such as 9 both give black.
        assertEquals(Color.RED, utils.getDarkModeColor(2, app));
        assertEquals(Color.BLACK, utils.getDarkModeColor(1, app));
        assertEquals(Color.BLACK, utils.getDarkModeColor(9, app));

        assertNull(LauncherUtils.getTypefaceFromPref(app));
        // The font preference is a semicolon-separated list. For this custom entry the BOLD style
        // is read, but no typeface is produced. For the system entry below, the test expects the
        // reverse: NORMAL style and a non-null typeface.
        LauncherPrefs.putString(app, "pref_theme_select_font", "sans-serif;BOLD;custom;com.example.fonts;fonts/a.ttf;");
        assertEquals(Typeface.BOLD, LauncherUtils.getTypefaceStyleFromPref(app));
        assertNull(LauncherUtils.getTypefaceFromPref(app));
        LauncherPrefs.putString(app, "pref_theme_select_font", "serif;BOLD;system;null;null;");
        assertEquals(Typeface.NORMAL, LauncherUtils.getTypefaceStyleFromPref(app));
        assertNotNull(LauncherUtils.getTypefaceFromPref(app));
    }

    @Test
    public void colourHelpersBlendAndScale() {
        // An opaque foreground hides the background entirely, and a transparent one leaves the
        // background unchanged.
        assertEquals(Color.RED, utils.mixColor(Color.RED, Color.BLUE));
        assertEquals(Color.BLUE, utils.mixColor(Color.TRANSPARENT, Color.BLUE));
        ColorMatrix matrix = new ColorMatrix();
        // Grey 0x80 on every channel: index 0 of the 4x5 matrix, the red scale, becomes 128/255,
        // and index 18, the alpha scale, stays 1.
        utils.setColorScaleOnMatrix(0xFF808080, matrix);
        assertEquals(128 / 255f, matrix.getArray()[0], 0.0001f);
        assertEquals(1f, matrix.getArray()[18], 0.0001f);
    }

    @Test
    public void cropHandleHitTestPrefersCornersThenCentre() {
        // With the arguments 10, 10, 100, 100 and a tolerance of 5: points within 5 of a corner
        // give that corner. A point inside the box near its top edge is expected to give CENTER. A
        // point just outside the left edge gives LEFT, and a far point gives null.
        assertEquals(Handle.TOP_LEFT, utils.getTouchDirection(12, 8, 10, 10, 100, 100, 5));
        assertEquals(Handle.BOTTOM_RIGHT, utils.getTouchDirection(98, 103, 10, 10, 100, 100, 5));
        assertEquals(Handle.CENTER, utils.getTouchDirection(50, 12, 10, 10, 100, 100, 5));
        assertEquals(Handle.LEFT, utils.getTouchDirection(7, 50, 10, 10, 100, 100, 5));
        assertNull(utils.getTouchDirection(200, 200, 10, 10, 100, 100, 5));
    }

    @Test
    public void outcomesAndQuietClosing() {
        Exception cause = new IllegalStateException("x");
        // throwIfFailure must rethrow the very exception wrapped by toFailure, and let any other
        // value, such as a string, pass silently.
        Outcome.Failure failure = utils.toFailure(cause);
        try {
            utils.throwIfFailure(failure);
            fail();
        } catch (IllegalStateException e) {
            assertSame(cause, e);
        }
        utils.throwIfFailure("fine");
        // The IOException thrown by close must be swallowed, not propagated.
        utils.closeQuietly(new InputStream() {
            @Override
            public int read() {
                return -1;
            }

            @Override
            public void close() throws IOException {
                throw new IOException("closed");
            }
        });
        // The expected key is the name and the value joined by a colon.
        assertEquals("k:7", utils.buildCacheKey(new cache.CacheKeySource() {
            @Override
            public String keyName() {
                return "k";
            }

            @Override
            public Object keyValue() {
                return 7;
            }
        }));
        // Neither call may throw, including the one with a null context.
        utils.reportEvent(null, "ignored");
        utils.reportEventWithType(app, "tag", "type");
    }
}
