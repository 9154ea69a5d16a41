/*
 * Draws a circular progress indicator made of a translucent dark disc, a grey full ring, a
 * coloured arc whose sweep is the progress in degrees starting at the top, and a centred
 * percentage label. onSizeChanged computes the geometry that onDraw reads. setProgress stores the
 * sweep and requests a redraw. The constructor also builds a linear 0–270 ValueAnimator that feeds
 * ProgressUpdateListener.
 */
package com.a13.ad;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.welrovan.android13.R;

import attrs.Styleable;

public class ClearAdCircle extends View {

    private float strokeWidth = 20f;
    private float radius = 0f;
    private float centerX;
    private float centerY;
    private float textHalfWidth = 0f;
    private RectF arcBounds;


    Rect textBounds = new Rect();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float progress = 0f;

    private int textColor = 0xff757575;
    private int textSize = 20;
    private float margin = 0;

    public ClearAdCircle(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is one and a half times the clear_strokeWidth dimension, so 8 px gives 12 px.
        strokeWidth = getResources().getDimension(R.dimen.clear_strokeWidth) / 2f * 3;

        margin = getResources().getDimension(R.dimen.clear_circle_margin);
        paint.setTextSize(getResources().getDimension(R.dimen.clear_textSize) * 3);

        animator = ValueAnimator.ofFloat(0, 270);
        animator.addUpdateListener(new ProgressUpdateListener(this));
        animator.setInterpolator(new LinearInterpolator());

        // textSize comes from the first ClearAdCircle attribute and defaults to 25 px; onDraw
        // applies it over the paint text size set above.
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.ClearAdCircle);
        textSize = ta.getDimensionPixelSize(0, 25);
        ta.recycle();
    }

    ValueAnimator animator;

    /**
     * progress is a sweep angle in degrees, not a percentage: 360 fills the ring.
     */
    public final void setProgress(final float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 背景
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xd0000000);
        // onSizeChanged already shrank radius by the left padding, so adding it back makes the
        // disc reach the margin line.
        canvas.drawCircle(centerX, centerY, radius + getPaddingLeft(), paint);

        // 描边
        paint.setColor(0x80cccccc);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        canvas.drawArc(arcBounds, -90, 360, false, paint);

        // 设置进度颜色
        if (progress >= 280 || progress >= 180) {
            paint.setColor(0xffffe373);
        } else {
            paint.setColor(0xff80ed56);
        }
        canvas.drawArc(arcBounds, -90, progress, false, paint);

        paint.setColor(textColor);
        paint.setStrokeWidth(0);
        paint.setTextSize(textSize);
        // Integer math turns degrees into percent, so 270 becomes 270*10/36 = 75 and 100 becomes
        // 27.
        String text = ((int) this.progress) * 10 / 36 + "%";

        textHalfWidth = paint.measureText(text) / 2;
        paint.getTextBounds(text, 0, text.length() - 1, this.textBounds);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(text, centerX - this.textHalfWidth, centerY + this.textBounds.height() / 2, paint);

    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The radius fits the smaller side, so 200x160 with padding 10 and margin 5 gives 80-10-5
        // = 65.
        radius = Math.min(w / 2, h / 2) - getPaddingLeft() - margin;

        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;

        // The bounds are inset by padding, margin and half the stroke so the stroked ring stays
        // inside the view; arcBounds stays null until this runs.
        float left = getPaddingLeft() + margin + strokeWidth / 2;
        float top = getPaddingTop() + margin + strokeWidth / 2;
        float right = w - getPaddingRight() - margin - strokeWidth / 2;
        float bottom = h - getPaddingBottom() - margin - strokeWidth / 2;
        arcBounds = new RectF(left,top,right,bottom);

        super.onSizeChanged(w, h, oldw, oldh);
    }
}
