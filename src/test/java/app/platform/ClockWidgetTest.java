/*
 * Tests ClockWidget in three areas. It picks a text colour from a Palette, measured against a
 * fixed background. It writes its usage log under the app's files directory, in a file named for
 * the day. It also acts as PlatformComponents' event sink and sets a world size scaled from
 * Gdx.graphics for portrait and landscape.
 */
package app.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;

import com.a13.launcher.LauncherApplication;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.logging.Level;

@RunWith(RobolectricTestRunner.class)
public class ClockWidgetTest {

    /**
     * The reference background that the contrast of every picked colour is measured against.
     */
    private static final int BACKGROUND = -13619152;

    @Test
    public void readableColourFromThePalette() {
        Palette.Swatch readable = new Palette.Swatch(0xFFFFEB3B, 100);
        // A swatch that already reads well is returned unchanged.
        assertEquals(0xFFFFEB3B, ClockWidget.pickReadableColor(Palette.from(Collections.singletonList(readable))));
        // A lone swatch in the background's own colour gives a fixed fallback colour instead.
        assertEquals(-526345, ClockWidget.pickReadableColor(Palette.from(Collections.singletonList(new Palette.Swatch(BACKGROUND, 5)))));
        // A non-neutral candidate below 4.5:1 is lightened just until it reaches it.
        int adjusted = ClockWidget.pickReadableColor(Palette.from(Arrays.asList(new Palette.Swatch(0xFF7E57C2, 50))));
        // The adjusted purple must reach 4.5:1 against the background.
        assertTrue(ColorUtils.calculateContrast(adjusted, BACKGROUND) >= 4.5);
        double[] lab = new double[3];
        ColorUtils.colorToLAB(adjusted, lab); // the nearest such shade: one step darker no longer reads
        assertTrue(ColorUtils.calculateContrast(ColorUtils.LABToColor(lab[0] - 1, lab[1], lab[2]), BACKGROUND) < 4.5);
        // Population 1000 at hue 44, saturation 0.95, lightness 0.6 ranks as 800.
        int orange = ColorUtils.HSLToColor(new float[]{44f, 0.95f, 0.6f});
        assertEquals(800, ClockWidget.swatchRank(new Palette.Swatch(orange, 1000)));
    }

    @Test
    public void usageLogGoesToTheAppsFiles() throws Exception {
        // The line holds time, event and the two numbers, separated by commas. The file is named
        // 86400000 because 90000000 - 90000000 % 86400000 = 86400000.
        ClockWidget.logUsage(90000000L, "open", 5L, 2);
        File log = new File(LauncherApplication.getContext().getFilesDir(), "event_log/86400000.txt");
        assertEquals("90000000,open,5,2\n", new String(Files.readAllBytes(log.toPath())));
    }

    @Test
    public void logSinkIsTheClockWidgetAndWorldCoversTheScreen() {
        assertTrue(PlatformComponents.isAvailable());
        assertTrue(PlatformComponents.getInstance().events instanceof ClockWidget);
        PlatformComponents.getInstance().events.log(Level.INFO, "ready");

        // updateWorldSize reads the screen size from Gdx.graphics, so a 1080x1920 mock is
        // installed first.
        Gdx.graphics = new MockGraphics() {
            @Override
            public int getWidth() {
                return 1080;
            }

            @Override
            public int getHeight() {
                return 1920;
            }
        };
        ClockWidget.setLandscape(false);
        ClockWidget.updateWorldSize();
        // The short side is 480 and the long side is scaled from it: 1920 * 480 / 1080 = 853.3,
        // truncated to 853. Landscape swaps the two values.
        assertEquals(480, ClockWidget.worldWidth);
        assertEquals(853, ClockWidget.worldHeight);
        ClockWidget.setLandscape(true);
        ClockWidget.updateWorldSize();
        assertEquals(853, ClockWidget.worldWidth);
        assertEquals(480, ClockWidget.worldHeight);
    }
}
