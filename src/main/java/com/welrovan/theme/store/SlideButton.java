/*
 * A horizontal slider drawn as a translucent line with a white round thumb, sized from the view's
 * height. A touch maps its x position to a progress value and reports it to the listener.
 * setProgress takes a fraction, stores the matching progress and only redraws, so the listener
 * hears only touches.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A slider from 0 to maxProgress: dragging it tells the listener the new progress; setProgress moves it silently.
 */
public class SlideButton extends View {

    public interface OnSlideListener {
        /** The slider was dragged to progress (0 to maxProgress). */
        void setImageScale(int progress);
    }

    public int maxProgress = 100;
    private int progress;
    private OnSlideListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Moves the thumb to fraction (0 to 1) of the track. */
    public void setProgress(float fraction) {
        // The fraction is clamped to 0..1 before scaling; with maxProgress 100, 0.456 gives 46 and
        // 1.3 gives 100.
        progress = Math.round(Math.max(0f, Math.min(1f, fraction)) * maxProgress);
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setOnSlideListener(OnSlideListener listener) {
        this.listener = listener;
    }

    private float radius() {
        return getHeight() / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The track runs from one radius in from the left to one radius in from the right, so the
        // thumb's centre never leaves the view; width 300 and height 40 give a track of 260, and a
        // touch at x 150 gives (150-20)/260 = 0.5, that is 50.
        float track = getWidth() - 2 * radius();
        // When the view is no wider than it is tall, the track has no length; the touch is
        // declined rather than divided by zero.
        if (track <= 0) return false;
        progress = Math.round(Math.max(0f, Math.min(1f, (event.getX() - radius()) / track)) * maxProgress);
        invalidate();
        if (listener != null) {
            listener.setImageScale(progress);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        // This is the inverse of the mapping in onTouchEvent, so progress 50 on the 300 by 40 view
        // puts the thumb's centre at 20 + 260 * 50 / 100 = 150.
        float x = r + (getWidth() - 2 * r) * progress / maxProgress;
        paint.setColor(0x99FFFFFF);
        paint.setStrokeWidth(r / 3);
        canvas.drawLine(r, r, getWidth() - r, r, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(x, r, r * 0.8f, paint);
    }
}
