package wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

public final class WallpaperSetter {

    private WallpaperSetter() {
    }

    /**
     * The part of the wallpaper behind page index of count pages, at screen size (count -1: the middle); a dark
     * fill when the wallpaper can't be read.
     */
    public static Bitmap getBackgroundBitmap(Context context, int index, int count) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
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
        if (wallpaper != null && wallpaper.getIntrinsicHeight() > 0) {
            float scale = (float) metrics.heightPixels / wallpaper.getIntrinsicHeight();
            int width = Math.max(metrics.widthPixels, Math.round(wallpaper.getIntrinsicWidth() * scale));
            float offset = count > 1 ? (float) index / (count - 1) : 0.5f;
            int left = -Math.round((width - metrics.widthPixels) * offset);
            wallpaper.setBounds(left, 0, left + width, metrics.heightPixels);
            wallpaper.draw(canvas);
        }
        return bitmap;
    }
}
