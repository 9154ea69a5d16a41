/*
 * Wraps Toast.makeText; the returned toast is not shown until the caller calls show.
 */
package util;

import android.content.Context;
import android.widget.Toast;

public final class ToastHelper {

    private ToastHelper() {
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    /**
     * Here duration precedes the text.
     */
    public static Toast makeText(Context context, int duration, String text) {
        return Toast.makeText(context, text, duration);
    }
}
