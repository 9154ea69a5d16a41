package iconprocessing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * Evens out icons: an icon's visible part is fitted to the same share of its square.
 */
public class IconProcessor {

    /** The density icons are made at. */
    public static int iconDensity = DisplayMetrics.DENSITY_XXHIGH;

    private static final float VISIBLE_SHARE = 0.9f;

    public IconProcessor(Context context, int density) {
        // A zero or negative density keeps the previous one. The field is static, so it applies to
        // every instance.
        if (density > 0) iconDensity = density;
    }

    /**
     * The icon with its non-transparent part centred and scaled to 90% of its size; null when it is all
     * transparent.
     */
    public static Bitmap normalize(Bitmap icon) {
        int width = icon.getWidth();
        int height = icon.getHeight();
        Rect visible = null;
        // getPixel runs once for each pixel: a 192x192 icon takes 36,864 calls.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Any alpha above 0 counts as visible, faint shadows included.
                if (Color.alpha(icon.getPixel(x, y)) > 0) {
                    if (visible == null) visible = new Rect(x, y, x + 1, y + 1);
                    else visible.union(x, y, x + 1, y + 1);
                }
            }
        }
        // An all-transparent icon gives null, which callers must handle.
        if (visible == null) return null;
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The visible box is fitted to 90% along its tighter axis: a 100x50 box in a 200x200 icon
        // gives min(1.8, 3.6) = 1.8.
        float scale = Math.min(width * VISIBLE_SHARE / visible.width(), height * VISIBLE_SHARE / visible.height());
        Canvas canvas = new Canvas(result);
        // Read the transforms bottom up: the box's centre moves to the origin, then scales, then
        // moves to the icon's centre.
        canvas.translate(width / 2f, height / 2f);
        canvas.scale(scale, scale);
        canvas.translate(-visible.exactCenterX(), -visible.exactCenterY());
        canvas.drawBitmap(icon, 0, 0, null);
        return result;
    }
}
