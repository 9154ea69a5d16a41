/*
 * Paints one filled, rounded rectangle that covers its bounds in a single colour. Shape codes 0
 * and 1 use a fixed corner radius in dp, codes 2 and up use half the height, and code 5 skips
 * drawing.
 */
package com.a13.launcher.setting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.a13.launcher.Utilities;

/**
 * The search bar's background in the chosen shape and colour: 0 square corners, 1 rounded, 2 to 4 a pill,
 * 5 nothing.
 */
public class SearchDrawable extends Drawable {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final int mShape;
    private final float mRadius;

    public SearchDrawable(Context context, int shape, int color, int logo) {
        mShape = shape;
        mPaint.setColor(color);
        // The radius is 2 dp for shape 0 and 12 dp otherwise; draw ignores it for shape 2 and
        // above.
        mRadius = Utilities.pxFromDp(shape == 0 ? 2 : 12, context.getResources().getDisplayMetrics());
    }

    @Override
    public void draw(Canvas canvas) {
        if (mShape == 5) return;
        mRect.set(getBounds());
        // Example: bounds 48 px high give a radius of 24, so both ends are semicircles.
        float radius = mShape >= 2 ? mRect.height() / 2 : mRadius;
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the corners are left unpainted and setAlpha can fade the fill.
        return PixelFormat.TRANSLUCENT;
    }
}
