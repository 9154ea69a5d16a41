/*
 * Holds the bitmap shown in an ImageView while the real image loads. It starts from a built-in
 * platform drawable and can be replaced by any Drawable converted to a bitmap. Passing null clears
 * it, after which showOn does nothing.
 */
package imageloader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.taboola.android.utils.d_2;

import appcontext.AppContextHolder;

final class Placeholder{

    private Bitmap bitmap;

    /**
     * Default constructor
     */
    Placeholder() {
        Context context = AppContextHolder.getInstance().getContext();
        Resources resources = context.getResources();
        // Without resources the bitmap stays null until setDrawable supplies one.
        if (resources != null) {
            bitmap = BitmapFactory.decodeResource(resources, android.R.drawable.ic_menu_report_image);
        }
    }

    final void showOn(ImageView imageView) {
        if (bitmap != null && imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    public final void setDrawable(Drawable drawable) {
        if (drawable == null) {
            this.bitmap = null;
        } else {
            this.bitmap = drawableToBitmap(drawable);
        }
    }

    private static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable)drawable).getBitmap() != null) {
            // A BitmapDrawable's own bitmap is used directly, with no redraw.
            return ((BitmapDrawable)drawable).getBitmap();
        } else {
            Bitmap bitmap = null;
            // A drawable without a positive intrinsic size yields null, which disables the
            // placeholder.
            if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                d_2.c("e", "drawableToBitmap() | Can't convert Drawable to Bitmap, drawable dimensions are 0 or not set.");
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // Bounds fill the whole canvas, so the drawable renders at its intrinsic width and
                // height.
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            }
            return bitmap;
        }
    }
}
