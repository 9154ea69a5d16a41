package util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * Shows a bitmap, dimmed so that text on it stays readable, as a view's background.
 */
public final class BackgroundHelper {

    private BackgroundHelper() {
    }

    public static void setBackground(Bitmap bitmap, View view) {
        // A null bitmap or view leaves the background unchanged.
        if (bitmap == null || view == null) return;
        BitmapDrawable background = new BitmapDrawable(view.getResources(), bitmap);
        // Multiplies each channel by 0x99/0xFF, about 60%, which darkens the bitmap.
        background.setColorFilter(0xFF999999, android.graphics.PorterDuff.Mode.MULTIPLY);
        view.setBackground(background);
    }
}
