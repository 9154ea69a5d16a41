package app.platform;

import android.appwidget.AppWidgetProviderInfo;
import android.graphics.Color;
import android.opengl.GLES20;
import android.util.Log;

import c7.LogSink;

import com.a13.launcher.CustomAppWidget;
import com.a13.launcher.LauncherApplication;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.welrovan.android13.R;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.logging.Level;

import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Palette.Swatch;

import util.CommonUtils;

/**
 * Digital clock widget description that also prints EventBus log messages to the Android log under
 * the tag "EventBus".
 */
public final class ClockWidget implements CustomAppWidget, LogSink {

    public static boolean landscape;
    public static int worldWidth;
    public static int worldHeight;
    private static long lastLogDay;


    public static final int[] widgetAttrs = {
            R.attr.rd_enable,
            R.attr.rd_style,
            R.attr.rv_alpha,
            R.attr.rv_centered,
            R.attr.rv_color,
            R.attr.rv_framerate,
            R.attr.rv_longClick,
            R.attr.rv_rippleDuration,
            R.attr.rv_ripplePadding,
            R.attr.rv_type,
            R.attr.rv_zoom,
            R.attr.rv_zoomDuration,
            R.attr.rv_zoomScale
    };

    public static final int[] chartAttrs = {
            R.attr.lineSize,
            R.attr.pointSize,
            R.attr.temperatureSize
    };

    public static final int[] translationAttrs = {
            R.attr.layout_maxTranslationX,
            R.attr.layout_maxTranslationY
    };


    @Override
    public int getIcon() {
        return R.drawable.weather_update_image;
    }

    @Override
    public String getLabel() {
        return LauncherApplication.getContext().getResources().getString(R.string.digital_clock);
    }

    @Override
    public int getSpanX() {
        return 4;
    }

    @Override
    public int getSpanY() {
        return 1;
    }

    @Override
    public int getWidgetLayout() {
        return R.layout.app_custom_digital_widget;
    }

    @Override
    public int getPreviewImage() {
        return R.drawable.digital_clock_preview_icon;
    }

    @Override
    public int getResizeMode() {
        return AppWidgetProviderInfo.RESIZE_BOTH;
    }

    @Override
    public int getMinSpanX() {
        return 1;
    }

    @Override
    public int getMinSpanY() {
        return 1;
    }

    /**
     * Candidates are swatches with contrast above 2.2 against a fixed opaque background, ranked
     * with non-neutral ones preferred; the winner is returned as is at 4.5:1 or more, else its
     * first component is bisected toward that target. With no candidate a fixed fallback is
     * returned.
     */
    public static int pickReadableColor(Palette palette) {
        float minContrastRatio = 4.5f;
        List<Swatch> swatches = palette.getSwatches();
        int primaryColor = -13619152;
        Swatch bestSwatch = null;

        // Iterate through all swatches to find the best readable color
        for (Swatch swatch : swatches) {
            int color = swatch.getRgb();

            // Ensure the background is fully opaque
            if (255 != Color.alpha(primaryColor)) {
                throw new IllegalArgumentException("background can not be translucent");
            }

            // If the swatch color is not fully opaque, blend it with the background
            if (255 > Color.alpha(color)) {
                float alphaForeground = Color.alpha(color) / 255f;
                float alphaBackground = Color.alpha(primaryColor) / 255f;
                float inverseForeground = 1.0f - alphaForeground;

                float red = Color.red(primaryColor) * alphaBackground * inverseForeground + Color.red(color) * alphaForeground;
                float green = Color.green(primaryColor) * alphaBackground * inverseForeground + Color.green(color) * alphaForeground;
                float blue = alphaBackground * Color.blue(primaryColor) * inverseForeground + alphaForeground * Color.blue(color);

                // Because the background alpha is 1, the result is always opaque: for a foreground
                // alpha of 0.4, 0.4 + 1 × 0.6 = 1.
                float alphaFinal = alphaForeground + alphaBackground * (1.0f - alphaForeground);

                color = Color.argb((int) (alphaFinal * 255), (int) red, (int) green, (int) blue);
            }

            // Calculate the contrast ratio between the background and the color
            double contrast = ColorUtils.calculateLuminance(color) + 0.05d;
            double darkerColorContrast = ColorUtils.calculateLuminance(primaryColor) + 0.05d;
            // Larger over smaller of the two offset values, so the ratio is at least 1 whichever
            // color is darker.
            contrast = Math.max(contrast, darkerColorContrast) / Math.min(contrast, darkerColorContrast);

            // Determine if the color is neutral (low saturation and high lightness)
            boolean neutral = isNeutral(swatch.getHsl());

            // Check if the contrast is acceptable
            if (2.200000047683716d < contrast) {
                // Reaching here only means passing the 2.2 candidate bar; the 4.5 target applies
                // to the winner below.
                if (null != bestSwatch) {
                    // A higher rank wins unless it is neutral while the best is not; a non-neutral
                    // swatch always replaces a neutral best. Ties keep the earlier swatch.
                    boolean bestColorNeutral = isNeutral(bestSwatch.getHsl());
                    int bestScore = swatchRank(bestSwatch);
                    int score = swatchRank(swatch);

                    // Select the best swatch based on rank and neutrality
                    if (bestScore < score && (!neutral || bestColorNeutral) || (bestColorNeutral && !neutral)) {
                        bestSwatch = swatch;
                    }
                } else {
                    bestSwatch = swatch;
                }
            }
        }

        int color;
        if (null != bestSwatch) {
            // Check if the best swatch meets the minimum contrast ratio
            color = bestSwatch.getRgb();

            if (ColorUtils.calculateContrast(color, primaryColor) >= minContrastRatio) {
                return color;
            }

            // Split the swatch color into its lightness and two further components
            double[] rgbColor = new double[3];
            ColorUtils.colorToLAB(color, rgbColor);

            // Compare the contrast with white and black
            boolean contrastWhiteGreater =
                    ColorUtils.calculateContrast(Color.WHITE, primaryColor) > ColorUtils.calculateContrast(Color.BLACK, primaryColor);

            // At most 15 halvings, stopping early once the range is under 1e-5. The search runs toward white
            // (lightness 100) on a background where white reads better, else toward black; the bound nearer the
            // swatch moves to unreadable values, the far one to readable values and is the result.
            double min = contrastWhiteGreater ? rgbColor[0] : 0.0d;
            double max = contrastWhiteGreater ? 100.0d : rgbColor[0];

            // Adjusting brightness to meet the contrast ratio
            for (int i = 0; i < 15 && 1.0E-5d < Math.abs(max - min); i++) {
                double currentLuminance = (min + max) / 2.0d;
                int currentColor =
                        ColorUtils.LABToColor(currentLuminance, rgbColor[1], rgbColor[2]);
                double currentContrast = ColorUtils.calculateContrast(currentColor, primaryColor);

                if ((currentContrast > minContrastRatio) != contrastWhiteGreater) {
                    min = currentLuminance;
                } else {
                    max = currentLuminance;
                }
            }

            color = ColorUtils.LABToColor(contrastWhiteGreater ? max : min, rgbColor[1], rgbColor[2]);
        } else {
            color = -526345; // Default fallback color
        }

        return color;
    }

    /**
     * Neutral means saturation below 0.25 and lightness 0.75 or more.
     */
    private static final boolean isNeutral(float[] hsl) {
        return !(hsl[1] >= 0.25f) && !(hsl[2] < 0.75f);
    }

    /**
     * Rank is the population, cut to 80% for hue 43–45, saturation 0.9–1.0 and lightness
     * 0.55–0.65, bounds inclusive; a population of 1000 there is ranked from 800.
     */
    public static final int swatchRank(Swatch swatch) {
        float[] hsl = swatch.getHsl();
        boolean penalized = !(43.0f > hsl[0]) && !(hsl[0] > 45.0f)
                && !(0.9f > hsl[1]) && !(hsl[1] > 1.0f)
                && !(0.55f > hsl[2]) && !(hsl[2] > 0.65f);
        return penalized ? Math.round(swatch.getPopulation() * 0.8f) : swatch.getPopulation();
    }


    /**
     * Level 0 must be uploaded before glGenerateMipmap, which builds the smaller levels from it; a
     * GL context must be current.
     */
    public static void uploadTexture(Pixmap data, int textureTarget, int mipmapLevels) {
        Gdx.app.getType();
        Object texImage2D = Gdx.gl;
        int internalFormat = data.getGLInternalFormat();
        int width = data.getWidth();
        int height = data.getHeight();
        int format = data.getGLFormat();
        int type = data.getGLType();
        ByteBuffer buffer = data.getPixels();
        // null check on the GL function holder
        texImage2D.getClass();
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, internalFormat, width, height, 0, format, type, buffer);

        Object generateMipmap = Gdx.gl20;

        generateMipmap.getClass();
        GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
    }

    /** The usage log's folder, in the app's own files. */
    private static String logDir() {
        return LauncherApplication.getContext().getFilesDir() + "/event_log";
    }

    /**
     * Appends one entry to a per-day file named by the day's start in milliseconds; entries for
     * days older than lastLogDay are dropped.
     */
    public static void logUsage(long timeInMillis, String eventType, long duration, int packageOrder) {
        long currentLogDay = 0L;
        long nearestLogDay = 0L;

        // Check if the last log day is not set, find the most recent log file.
        if (lastLogDay == 0L) {
            try {
                File file = new File(logDir());

                // Find the most recent log file.
                String[] files = file.list();
                if (null != files && files.length != 0) {
                    // A name whose logDayOf result does not parse as a long ends the scan in the
                    // catch below.
                    for (int i = 0; i < files.length; i++) {
                        // Extract the number from the filename and check if it's the most recent.
                        if (nearestLogDay < Long.parseLong(CommonUtils.logDayOf(files[i]))) {
                            nearestLogDay = Long.parseLong(CommonUtils.logDayOf(files[i]));
                        }
                    }
                    lastLogDay = nearestLogDay; // Set the found log day as the last log day.
                }
            } catch (Exception e) {
                e.printStackTrace();
                nearestLogDay = 0L;
            }

            // Without a readable log file the last log day stays 0.
            lastLogDay = nearestLogDay;
        }

        // Calculate the current log day based on the given timestamp.
        // Rounds down to the epoch day start in UTC: 90000000 becomes 86400000.
        long logDay = timeInMillis - (timeInMillis % 86400000L); // Number of milliseconds in one day.

        // Check if the calculated log day differs from the last recorded day.
        if (logDay != lastLogDay) {
            if (logDay > lastLogDay) {
                // Create a new log file for the current day.
                File file = new File(logDir());
                if (!file.exists()) {
                    file.mkdirs();
                }

                File file2 = new File(logDir() + "/" + logDay + ".txt");
                if (!file2.exists()) {
                    try {
                        file2.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                lastLogDay = logDay;

                // Clean up old log files if the number of files exceeds 7.
                file = new File(logDir());
                String[] files2 = file.list();
                // Only the lowest-numbered file is deleted per call, so the count drops by at most
                // one each time.
                if (null != files2 && files2.length != 0 && files2.length > 7) {
                    try {
                        // Find the oldest log file.
                        File file3 = new File(logDir());
                        String[] files3 = file3.list();
                        if (null != files3 && files3.length != 0) {
                            currentLogDay = 999999999999999999L;
                            for (int i = 0; i < files3.length; i++) {
                                // Extract the number from the filename and check if it's the oldest.
                                if (currentLogDay > Long.parseLong(CommonUtils.logDayOf(files3[i]))) {
                                    currentLogDay = Long.parseLong(CommonUtils.logDayOf(files3[i]));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        currentLogDay = 0L;
                    }

                    // Delete the oldest log file.
                    File file4 = new File(logDir() + "/" + currentLogDay + ".txt");
                    if (file4.exists()) {
                        try {
                            file4.delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                // If the day is older than the last log day, do nothing and exit.
                return;
            }
        }

        // Write the log entry to the appropriate file.
        writeLogEntry(logDay, timeInMillis, eventType, packageOrder, duration);
    }

    private static void writeLogEntry(long logDay, long timeInMillis, String eventType, int packageOrder, long duration) {
        try {
            // Open the log file for the current day in append mode.
            String logFilePath = logDir() + "/" + logDay + ".txt";
            // Append mode keeps earlier entries of the same day; the file is opened and closed for
            // every entry.
            try (FileWriter fileWriter = new FileWriter(logFilePath, true)) {
                fileWriter.write(CommonUtils.logEntry(timeInMillis, eventType, duration, packageOrder));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void log(Level logLevel, String message) {
        // Level.OFF has the value Integer.MAX_VALUE and would otherwise print at ERROR.
        if (logLevel != Level.OFF) {
            Log.println(toLogPriority(logLevel), "EventBus", message);
        }
    }

    @Override
    public void log(Level logLevel, String message, Throwable exception) {
        if (logLevel != Level.OFF) {
            Log.println(toLogPriority(logLevel), "EventBus", message + "\n" + Log.getStackTraceString(exception));
        }
    }

    /**
     * Maps java.util.logging levels to android.util.Log priorities: FINEST, FINER to VERBOSE;
     * FINE, CONFIG to DEBUG; INFO; WARNING to WARN; SEVERE and above to ERROR.
     */
    private static int toLogPriority(Level logLevel) {
        int logLevelInt = logLevel.intValue();
        if (logLevelInt < 800) {
            return logLevelInt < 500 ? Log.VERBOSE : Log.DEBUG;
        } else if (logLevelInt < 900) {
            return Log.INFO;
        } else if (logLevelInt < 1000) {
            return Log.WARN;
        } else {
            return Log.ERROR;
        }
    }

    /**
     * Fits the size into an 800×480 (landscape) or 480×800 box: the axis with the larger scale
     * factor is pinned and the other grows, so the world always covers the box.
     */
    public static void updateWorldSize() {
        int maxWidth = landscape ? 800 : 480;
        int maxHeight = landscape ? 480 : 800;

        int topWidth = Gdx.graphics.getWidth();
        int topHeight = Gdx.graphics.getHeight();

        // Swaps the two sizes so the first is the larger in landscape and the smaller in
        // portrait.
        if (landscape) {
            if (topWidth < topHeight) {
                topWidth = Gdx.graphics.getHeight();
                topHeight = Gdx.graphics.getWidth();

            }
        } else {
            if (topWidth > topHeight) {
                topWidth = Gdx.graphics.getHeight();
                topHeight = Gdx.graphics.getWidth();
            }
        }

        // Example, portrait 1080×1920: 480/1080 = 0.444 beats 800/1920 = 0.417, giving a 480×853
        // world.
        float scaleFactorX = maxWidth / (float) topWidth;
        float scaleFactorY = maxHeight / (float) topHeight;

        if (scaleFactorX > scaleFactorY) {
            worldWidth = maxWidth;
            worldHeight = (int) (topHeight * scaleFactorX);
        } else {
            worldHeight = maxHeight;
            worldWidth = (int) (topWidth * scaleFactorY);
        }

        Log.v("WorldSize", String.valueOf(worldWidth));
        Log.v("WorldSize", String.valueOf(worldHeight));
    }

    /**
     * Only stores the flag; call updateWorldSize afterwards for the sizes to follow it. A null
     * Boolean throws NullPointerException when unboxed.
     */
    public static void setLandscape(Boolean landscape) {
        ClockWidget.landscape = landscape;
        String strLandscape = String.valueOf(landscape);
        String tag = "WorldSize";
        Log.v(tag, "Landscape: " + strLandscape);
    }
}
