/*
 * Keeps two rectangles in view pixels: imageRect, where FIT_CENTER draws the bitmap, and window,
 * the crop area inside it. initCropOverlay rebuilds both when the bitmap, size or ratio changes;
 * touches move or resize window within imageRect; onDraw shades imageRect outside window;
 * getCroppedImage maps window back to bitmap pixels by the ratio of bitmap width to imageRect
 * width.
 */
package com.welrovan.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import crop.Handle;
import launcher.LauncherUtils;

/**
 * An image with a crop window of a fixed aspect ratio over it: the window starts as the largest one that fits,
 * centred; dragging inside moves it and dragging a corner resizes it, always within the image.
 */
public class CropImageView extends ImageView {
    private Bitmap bitmap;
    private int aspectX = 1, aspectY = 1;
    private boolean fixedRatio;
    private final RectF imageRect = new RectF();
    private final RectF window = new RectF();
    private Handle handle;
    private float lastX, lastY;
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shade = new Paint();

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FIT_CENTER scales by the smaller ratio and centres, the same mapping initCropOverlay
        // computes, so imageRect lines up with the drawn bitmap.
        setScaleType(ScaleType.FIT_CENTER);
        border.setStyle(Paint.Style.STROKE);
        border.setColor(0xFFFFFFFF);
        border.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        shade.setColor(0x99000000);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
        initCropOverlay();
    }

    /** Puts the window back to the largest one of the ratio that fits the shown image, centred. */
    public void initCropOverlay() {
        imageRect.setEmpty();
        window.setEmpty();
        // Before the first layout the width is 0, so both rectangles stay empty and onSizeChanged
        // runs this again once the view has a size.
        if (bitmap == null || getWidth() == 0) return;
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        window.set(imageRect);
        if (fixedRatio) {
            // Example: a 2000x1000 bitmap in a 1000x800 view gives scale 0.5 and imageRect
            // (0,150,1000,650); at ratio 1:1 ww = min(1000, 500) = 500, so window is
            // (250,150,750,650).
            float ww = Math.min(w, h * aspectX / aspectY), wh = ww * aspectY / aspectX;
            window.set(imageRect.centerX() - ww / 2, imageRect.centerY() - wh / 2,
                    imageRect.centerX() + ww / 2, imageRect.centerY() + wh / 2);
        }
        invalidate();
    }

    public void setAspectRatio(int x, int y) {
        if (x <= 0 || y <= 0) return;
        aspectX = x;
        aspectY = y;
        initCropOverlay();
    }

    /** From now on the window keeps the ratio of setAspectRatio. */
    public void applyAspectRatio() {
        fixedRatio = true;
        initCropOverlay();
    }

    /** The part of the image under the window, at the image's own resolution. */
    public Bitmap getCroppedImage() {
        if (bitmap == null || window.isEmpty()) return bitmap;
        float scale = bitmap.getWidth() / imageRect.width();
        int x = Math.max(0, Math.round((window.left - imageRect.left) * scale));
        int y = Math.max(0, Math.round((window.top - imageRect.top) * scale));
        // In the example above scale is 2, x = 500, y = 0 and w = h = 1000; the minimums stop
        // rounding from reaching past the bitmap edge, and max(1, ...) keeps createBitmap from a
        // zero size.
        int w = Math.min(bitmap.getWidth() - x, Math.round(window.width() * scale));
        int h = Math.min(bitmap.getHeight() - y, Math.round(window.height() * scale));
        return Bitmap.createBitmap(bitmap, x, y, Math.max(1, w), Math.max(1, h));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initCropOverlay();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no window the touch is not consumed; otherwise every event returns true so the view
        // keeps getting the gesture's move events.
        if (window.isEmpty()) return false;
        float x = event.getX(), y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            handle = LauncherUtils.INSTANCE.getTouchDirection(x, y, window.left, window.top, window.right,
                    window.bottom, 24 * getResources().getDisplayMetrics().density);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && handle != null) {
            if (handle == Handle.CENTER) {
                // dx is clamped between imageRect.left - window.left and imageRect.right -
                // window.right, so the window stops at the image edge: at left 250 a drag of -300
                // moves only -250.
                float dx = Math.max(imageRect.left - window.left, Math.min(imageRect.right - window.right, x - lastX));
                float dy = Math.max(imageRect.top - window.top, Math.min(imageRect.bottom - window.bottom, y - lastY));
                window.offset(dx, dy);
            } else if (handle == Handle.TOP_LEFT || handle == Handle.TOP_RIGHT
                    || handle == Handle.BOTTOM_LEFT || handle == Handle.BOTTOM_RIGHT) {
                resizeFromCorner(x);
            }
            invalidate();
        }
        // Saved on every event, so each move's delta counts from the previous event, not from the
        // touch-down.
        lastX = x;
        lastY = y;
        return true;
    }

    /** The dragged corner follows x; the opposite corner stays and the height keeps the ratio. */
    private void resizeFromCorner(float x) {
        boolean left = handle == Handle.TOP_LEFT || handle == Handle.BOTTOM_LEFT;
        boolean top = handle == Handle.TOP_LEFT || handle == Handle.TOP_RIGHT;
        float anchorX = left ? window.right : window.left, anchorY = top ? window.bottom : window.top;
        float maxW = left ? anchorX - imageRect.left : imageRect.right - anchorX;
        float maxH = top ? anchorY - imageRect.top : imageRect.bottom - anchorY;
        // Only x drives the size, held at 48 or more before the height check. Example: a
        // bottom-right drag to x 900 with window (250,150,750,650) in imageRect (0,150,1000,650)
        // gives w 650 and, at 1:1, h 650; that is over maxH 500, so both become 500.
        float w = Math.max(48, Math.min(maxW, Math.abs(x - anchorX)));
        float h = fixedRatio ? w * aspectY / aspectX : window.height();
        if (h > maxH) {
            h = maxH;
            w = fixedRatio ? h * aspectX / aspectY : w;
        }
        window.set(left ? anchorX - w : anchorX, top ? anchorY - h : anchorY, left ? anchorX : anchorX + w,
                top ? anchorY : anchorY + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (window.isEmpty()) return;
        Path outside = new Path();
        // EVEN_ODD turns the overlap of the two rectangles into a hole, so only the image outside
        // the window is shaded.
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(imageRect, Path.Direction.CW);
        outside.addRect(window, Path.Direction.CW);
        canvas.drawPath(outside, shade);
        canvas.drawRect(window, border);
    }
}
