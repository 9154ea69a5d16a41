package wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import java.io.IOException;

public final class WallpaperSetter {

    private WallpaperSetter() {
    }

    /**
     * The part of the wallpaper behind page index of count pages, at screen size (count -1: the middle); a dark
     * fill when the wallpaper can't be read.
     */
    public static Bitmap getBackgroundBitmap(Context context, int index, int count) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Screen-sized. The dark fill shows wherever the wallpaper doesn't reach, and is all there
        // is when the wallpaper can't be read.
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0xFF263238);
        Drawable wallpaper;
        try {
            wallpaper = WallpaperManager.getInstance(context).getDrawable();
        } catch (RuntimeException | LinkageError e) {
            // no readable wallpaper (no permission, or a platform that lacks its classes)
            wallpaper = null;
        }
        // A zero height would divide by zero below. A drawable with no intrinsic size reports -1,
        // which also skips drawing.
        if (wallpaper != null && wallpaper.getIntrinsicHeight() > 0) {
            float scale = (float) metrics.heightPixels / wallpaper.getIntrinsicHeight();
            // Fitted to the screen height. The width is never less than the screen's, so the slide
            // below is never negative.
            int width = Math.max(metrics.widthPixels, Math.round(wallpaper.getIntrinsicWidth() * scale));
            // A fraction from 0 to 1 across pages, e.g. page 2 of 5 gives 0.5. With one page,
            // count -1 or count 0 the picture is centred.
            float offset = count > 1 ? (float) index / (count - 1) : 0.5f;
            // E.g. a 1080 px screen, a 2160 px scaled width and offset 0.5 give left = -540.
            int left = -Math.round((width - metrics.widthPixels) * offset);
            wallpaper.setBounds(left, 0, left + width, metrics.heightPixels);
            wallpaper.draw(canvas);
        }
        return bitmap;
    }

    /** Lets the platform drop the wallpaper it holds in memory before a new one is decoded and set. */
    public static void prepare(Context context) {
        WallpaperManager.getInstance(context).forgetLoadedWallpaper();
    }

    /** The bitmap scaled to fill size (the larger of the two scales), keeping its aspect ratio. */
    public static Bitmap scaleBitmap(Bitmap bitmap, PointF size) {
        // Cover scaling: 100x200 into 400x400 gives max(4, 2) = 4, so 400x800. The overflow is not
        // cropped here.
        float scale = Math.max(size.x / bitmap.getWidth(), size.y / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }

    /**
     * Sets bitmap as the wallpaper of which (WallpaperManager.FLAG_SYSTEM, FLAG_LOCK or both), asking first for
     * size as the wallpaper's dimensions when given.
     */
    public static void setWallpaper(Context context, Bitmap bitmap, PointF size, int which) throws IOException {
        WallpaperManager manager = WallpaperManager.getInstance(context);
        if (size != null) {
            // Fractions of the size are truncated.
            manager.suggestDesiredDimensions((int) size.x, (int) size.y);
        }
        // No crop hint, and backup allowed.
        manager.setBitmap(bitmap, null, true, which);
    }
}
