/*
 * Declares one callback through which a component is handed a rectangle of insets.
 */
package app.blur;

import android.graphics.Rect;

public interface InsetsReceiver {
    void setInsets(Rect insets);
}
