/*
 * Shows an image through a matrix so that it covers the view, centred, zoomed by a factor of 1 to
 * MAX_ZOOM. The zoom is stored as a fraction from 0 to 1. Pinches change it through setScale and
 * then tell the listener. The matrix is rebuilt whenever the fraction, the drawable or the view's
 * size changes.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The wallpaper preview: the image fills the view, centred, and zooms up to MAX_ZOOM times by pinching or by
 * setScale; a pinch tells the listener the new zoom as a fraction (0 to 1).
 */
public class TransformSetImageView extends ImageView {

    public interface OnScaleListener {
        /** The image was pinched to zoom fraction (0 to 1). */
        void setSlideProgress(float fraction);
    }

    public static final float MAX_ZOOM = 3f;
    /**
     * This is the zoom as a fraction: 0 is a factor of 1 and 1 is MAX_ZOOM.
     */
    private float fraction;
    private OnScaleListener listener;
    private final ScaleGestureDetector detector;

    public TransformSetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector gesture) {
                // The fraction is turned back into a factor and multiplied by the pinch step;
                // fraction 0.5 is a factor of 2, and a pinch step of 1.5 gives 3, which becomes
                // fraction (3-1)/2 = 1.
                float zoom = (1 + fraction * (MAX_ZOOM - 1)) * gesture.getScaleFactor();
                setScale((zoom - 1) / (MAX_ZOOM - 1));
                if (listener != null) {
                    // The listener gets the clamped fraction, so a pinch past either end reports 0
                    // or 1.
                    listener.setSlideProgress(fraction);
                }
                return true;
            }
        });
    }

    /** Zooms to fraction (0: the image just fills the view, 1: MAX_ZOOM times that). */
    public void setScale(float fraction) {
        this.fraction = Math.max(0f, Math.min(1f, fraction));
        applyMatrix();
    }

    public float getScale() {
        return fraction;
    }

    public void setOnScaleListener(OnScaleListener listener) {
        this.listener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All touches go to the scale detector, so a one-finger drag does not move the image.
        return detector.onTouchEvent(event);
    }

    private void applyMatrix() {
        Drawable drawable = getDrawable();
        // Until there is a drawable with a width and a view that has been laid out, nothing is
        // set; setImageDrawable and onSizeChanged call this again later.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || getWidth() == 0) return;
        int w = drawable.getIntrinsicWidth(), h = drawable.getIntrinsicHeight();
        // The larger of the two ratios makes the image cover the whole view, cropping the other
        // side; a 1080 by 1080 image in a 1080 by 1920 view gets max(1, 1.778) = 1.778, and at
        // fraction 0.5 that becomes 3.556.
        float scale = Math.max((float) getWidth() / w, (float) getHeight() / h) * (1 + fraction * (MAX_ZOOM - 1));
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Centring shifts the scaled image by half the difference, so any overflow is cut equally
        // from both edges.
        matrix.postTranslate((getWidth() - w * scale) / 2, (getHeight() - h * scale) / 2);
        setImageMatrix(matrix);
    }
}
