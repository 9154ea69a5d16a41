package app.input;

import android.view.MotionEvent;
import android.view.View;

/**
 * Always triggers a touch event at the center of the target.
 */
public final class CenteredTouchListener implements View.OnTouchListener {

    private View target;


    public CenteredTouchListener(View target) {
        this.target = target;
    }


    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The touched view handles the event first, before its coordinates are moved onto the
        // target's center.
        view.onTouchEvent(event);

        // Center is integer division, e.g. width 201 gives x 100.
        event.setLocation(target.getWidth() / 2, target.getHeight() / 2);
        target.onTouchEvent(event);

        return true;
    }

}
