package graphics;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

/**
 * The grey a theme preview shows until its image is there.
 */
public class PlaceholderDrawable extends ColorDrawable {

    public PlaceholderDrawable(Context context) {
        // Fully opaque grey, so nothing behind the preview shows through.
        super(0xFFBDBDBD);
    }
}
