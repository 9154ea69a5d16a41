/*
 * Draws a panel background from the blurred wallpaper held by a shared WallpaperBlurManager, cut
 * to the panel's bounds, optionally rounded, and tinted. When blurring is off for its mode or no
 * bitmap exists, it fills a flat color instead. The blur mode chosen at construction decides which
 * preference flag and which tint colors apply. updateColors and onSharedPreferenceChanged keep
 * flags and tint in step with the default shared preferences, and the manager's callbacks trigger
 * repaints. setOffsetX and setOffsetY say where the panel sits so the matching slice of the
 * wallpaper lines up, and register must be paired with unregister.
 */
package app.blur;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import util.DisplayUtils;

public final class BlurDrawable extends Drawable implements SharedPreferences.OnSharedPreferenceChangeListener, WallpaperBlurManager.Listener {
    /**
     * Flags 3 combine anti-aliasing and bitmap filtering. updateColors gives this paint SRC_IN, so
     * the wallpaper is drawn only where the panel shape was already painted.
     */
    private final Paint bitmapPaint = new Paint(3);
    private final Paint overlayPaint = new Paint(3);
    /**
     * Left at its default color. In every mode but 4 it paints the panel shape that the SRC_IN
     * bitmap then fills.
     */
    private final Paint backgroundPaint;
    public final Path clipPath = new Path();
    private final Paint colorPaint;
    private ScriptIntrinsicBlur blur;
    private RenderScript renderScript;
    private boolean blurDock;
    private boolean blurFolder;
    private boolean blurSearch;
    private boolean blurWidget;
    private boolean darkMode;
    private float offsetX;
    private float offsetY;
    private SharedPreferences prefs;
    private final WallpaperBlurManager source;
    /**
     * Horizontal scroll that is added to offsetX when placing the wallpaper; onRegistered resets
     * it to 0.
     */
    private float scrollX;
    /**
     * Selects which preference flag and tint colors apply. Values 1 to 7 are handled; any other
     * value keeps the defaults from updateColors and always gets the flat fill.
     */
    private int blurMode;
    public final RectF bounds = new RectF();
    /**
     * Public mirror of darkMode. While the two are equal, a dark_mode change is applied at once;
     * if they differ, the change is only stored here.
     */
    public boolean darkModeApplied;
    public final Paint tintPaint = new Paint(1);
    private Context context;
    private float cornerRadius;
    private Rect insets = new Rect();
    private boolean visible = true;
    /**
     * Packed ARGB colors for the flat fill and most tints. updateColors overwrites them for
     * several modes, and the new values persist for later calls.
     */
    public int lightColor = 872415231;
    private int darkColor = 1342177280;
    /**
     * Reported by getAlpha and never changed by setAlpha, which only toggles visible.
     */
    private int alpha;

    /**
     * prefs must be assigned before updateColors reads them. A failed RenderScript setup is
     * swallowed and leaves renderScript and blur null.
     */
    public BlurDrawable(WallpaperBlurManager manager, float radius, int blurMode) {
        new Paint(1);
        this.backgroundPaint = new Paint(1);
        this.colorPaint = new Paint(1);
        new Canvas();
        this.alpha = 255;
        this.source = manager;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(manager.context);
        try {
            // If registration fails, preference changes are only picked up when updateColors runs
            // again on a wallpaper callback.
            this.prefs.registerOnSharedPreferenceChangeListener(this);
        } catch (Exception ignored) {
        }
        this.blurMode = blurMode;
        updateColors();
        this.cornerRadius = radius;
        int blurDownSample = manager.downSampleFactor;
        try {
            RenderScript rs = this.renderScript = RenderScript.create(this.source.context);
            if (DisplayUtils.ATLEAST_JELLY_BEAN_MR1) {
                this.blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                // The script's radius follows the manager's blurRadius, which the manager clamps
                // to the range 3 to 25.
                this.blur.setRadius((float) this.source.blurRadius);
            }
        } catch (Exception ignored) {
        }
    }

    private boolean getPrefBoolean(String key, boolean defValue) {
        return this.prefs.getBoolean(key, defValue);
    }

    /**
     * Resets the four blur flags to their defaults and reads from preferences only the flag that
     * belongs to blurMode. Flags of other modes stay false, except blurWidget, which stays true.
     * Mode 1 leaves the tint color untouched. All three transfer modes are then set again.
     */
    private void updateColors() {
        this.blurDock = false;
        this.blurWidget = true;
        this.blurSearch = false;
        this.blurFolder = false;
        SharedPreferences sharedPreferences = this.prefs;
        Paint tintPaint = this.tintPaint;
        if (sharedPreferences == null) {
            tintPaint.setColor(1056964607);
        } else {
            this.darkMode = getPrefBoolean("dark_mode", false);
            this.darkModeApplied = this.darkMode;
            switch (this.blurMode) {
                case 1:
                    this.blurDock = getPrefBoolean("preference_blur_dock", true);
                    break;
                case 2:
                    this.lightColor = 1672721331;
                    tintPaint.setColor(this.darkMode ? this.darkColor : this.lightColor);
                    this.blurFolder = getPrefBoolean("preference_blur_folder", false);
                    break;
                case 3:
                    this.lightColor = 1526726655;
                    tintPaint.setColor(this.darkMode ? this.darkColor : this.lightColor);
                    this.blurWidget = getPrefBoolean("preference_blur_widget", true);
                    break;
                case 4:
                    // Mode 4 chooses among four colors. When usesWallpaper is true it takes
                    // darkColor or a fixed light tint; otherwise it takes a fixed dark or a fixed
                    // light tint.
                    tintPaint.setColor(this.source.usesWallpaper() ? (this.darkMode ? this.darkColor : 1441722094) : (this.darkMode ? -1155390942 : 1441722094));
                    this.blurSearch = getPrefBoolean("preference_blur_search", true);
                    break;
                case 5:
                    this.lightColor = 1509949439;
                    tintPaint.setColor(this.darkMode ? this.darkColor : this.lightColor);
                    break;
                case 6:
                    this.darkColor = 1610612736;
                    this.lightColor = 788529151;
                    tintPaint.setColor(this.darkMode ? this.darkColor : this.lightColor);
                    break;
                case 7:
                    this.darkColor = 1610612736;
                    this.lightColor = 788529151;
                    // Mode 7 keeps one fixed tint whatever dark_mode says, while its flat fill
                    // still follows darkColor and lightColor.
                    tintPaint.setColor(1073741824);
                    break;
            }
        }
        // The transfer modes are set again on every call: OVERLAY for dark_mode and SCREEN for light, as when
        // the preference changes.
        PorterDuffXfermode screenMode = new PorterDuffXfermode(this.darkMode ? PorterDuff.Mode.OVERLAY : PorterDuff.Mode.SCREEN);
        tintPaint.setXfermode(screenMode);
        Paint paint = this.bitmapPaint;
        PorterDuffXfermode srcIn = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        paint.setXfermode(srcIn);
        Paint paint2 = this.overlayPaint;
        PorterDuffXfermode srcAtop = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        paint2.setXfermode(srcAtop);
    }

    // Builds a rounded rectangle, widened or narrowed horizontally by the insets and centred on the rect
    private void buildRoundedPath(RectF rectF, float radius) {
        Path path = this.clipPath;
        path.reset();
        // Worked example: a 400-wide rect at left 0 with insets left 20 and right 40 gives left 30
        // and right 370, a shape 340 wide.
        float left = rectF.left - (((rectF.width() - this.insets.left) - this.insets.right) - rectF.width()) / 2.0F;
        float right = left + (((rectF.width() - this.insets.left) - this.insets.right));
        float top = rectF.top;
        float bottom = rectF.bottom;
        // Each corner is a quadratic curve whose control point is the rect corner, so radius is
        // how far from the corner the straight edges stop.
        path.moveTo(left, top + radius);
        path.quadTo(left, top, left + radius, top);
        path.lineTo(right - radius, top);
        path.quadTo(right, top, right, top + radius);
        path.lineTo(right, bottom - radius);
        path.quadTo(right, bottom, right - radius, bottom);
        path.lineTo(left + radius, bottom);
        path.quadTo(left, bottom, left, bottom - radius);
        path.close();
    }

    @Override
    public final void onWallpaperChanged() {
        if (DisplayUtils.ATLEAST_JELLY_BEAN_MR1) {
            ScriptIntrinsicBlur blur = this.blur;
            if (blur != null) {
                try {
                    blur.setRadius((float) this.source.blurRadius);
                } catch (Exception ignored) {
                }
            }
        }
        updateColors();
        invalidateSelf();
    }

    @Override
    public final void onRegistered() {
        // Called from addListener, so registering always starts the wallpaper slice with no
        // scroll.
        this.scrollX = 0.0F;
        invalidateSelf();
    }

    @Override
    public final void draw(Canvas canvas) {
        RectF rectF;
        if (this.visible) {
            Bitmap bitmap = this.source.blurredWallpaper;
            if (bitmap == null) {
                bitmap = this.source.fallbackBitmap;
            }
            // The flat color is used when the manager reports usesWallpaper, when neither bitmap
            // exists, or when the mode's blur flag is off. Modes 6 and 7 blur without any flag,
            // and mode 5 never blurs. Example: mode 3 with preference_blur_widget false always
            // gets the flat fill.
            if ((this.source.usesWallpaper() || bitmap == null || ((this.blurMode != 1 || !this.blurDock) && ((this.blurMode != 2 || !this.blurFolder) && ((this.blurMode != 3 || !this.blurWidget) && ((this.blurMode != 4 || !this.blurSearch) && this.blurMode != 6 && this.blurMode != 7)))))) {
                this.bounds.isEmpty();
                RectF rectF2 = this.bounds;
                // Bounds are rebuilt from getBounds on each draw in local coordinates, so the
                // shape starts at 0,0 wherever the drawable sits.
                rectF2.set(0.0F, 0.0F, (float) getBounds().width(), (float) getBounds().height());
                this.colorPaint.setColor(this.darkMode ? this.darkColor : this.lightColor);
                if (this.cornerRadius > 0.0F) {
                    rectF = this.bounds;
                    buildRoundedPath(rectF, this.cornerRadius);
                    canvas.drawPath(this.clipPath, this.colorPaint);
                    return;
                }
                canvas.drawRect(this.bounds, this.colorPaint);
                return;
            }
            // The wallpaper bitmap is laid out in screen coordinates, so it is shifted back by the
            // panel's offset. Example: offsetX 100 and offsetY 1800 draw it at -100,-1800, which
            // puts screen pixel 100,1800 at the panel's top-left.
            float left = -this.scrollX - this.offsetX;
            float top = -this.offsetY;
            this.bounds.isEmpty();
            rectF = this.bounds;
            rectF.set(0.0F, 0.0F, (float) getBounds().width(), (float) getBounds().height());
            Paint paint;
            // Mode 4 draws no shape first, so the SRC_IN bitmap is masked by whatever the canvas
            // already holds rather than by the panel outline.
            if (this.blurMode != 4) {
                float radius = this.cornerRadius;
                if (radius > 0.0F) {
                    RectF rectF3 = this.bounds;
                    buildRoundedPath(rectF3, radius);
                    canvas.drawPath(this.clipPath, this.backgroundPaint);
                } else {
                    canvas.drawRect(this.bounds, this.backgroundPaint);
                }
            }
            canvas.drawBitmap(bitmap, left, top, this.bitmapPaint);
            Paint tintPaint = this.tintPaint;
            // A tint of 0 skips the tint layer. Mode 6 tints with colorPaint, which has no
            // transfer mode, instead of tintPaint's OVERLAY or SCREEN blend.
            if (tintPaint.getColor() != 0) {
                if (this.blurMode == 6) {
                    this.colorPaint.setColor(this.darkMode ? this.darkColor : this.lightColor);
                    paint = this.colorPaint;
                } else {
                    paint = tintPaint;
                }
                float radius = this.cornerRadius;
                if (radius > 0.0F) {
                    RectF rectF4 = this.bounds;
                    buildRoundedPath(rectF4, radius);
                    canvas.drawPath(this.clipPath, paint);
                    return;
                }
                canvas.drawRect(this.bounds, paint);
            }
        }
    }

    @Override
    public final void setAlpha(int alpha) {
        // Any alpha other than 255 hides the drawable completely instead of fading it, and
        // getAlpha keeps reporting 255.
        this.visible = alpha == 255;
    }

    @Override
    public final void setBounds(int left, int top, int right, int bottom) {
        try {
            // A Throwable from the base setBounds is swallowed, so the bounds may keep their old
            // values.
            super.setBounds(left, top, right, bottom);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final void setOffsetX(float offsetX) {
        // The offset is in the wallpaper bitmap's pixels and moves the slice that draw shows.
        this.offsetX = offsetX;
        invalidateSelf();
    }

    @Override
    public final int getAlpha() {
        return this.alpha;
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, which fits the partly transparent tint and rounded
        // corners.
        return -3;
    }

    public final void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
        invalidateSelf();
    }

    public final void register() {
        // addListener calls onRegistered at once. Calling register twice puts this drawable in the
        // manager's list twice.
        this.source.addListener(this);
    }

    public final void unregister() {
        // After this, onWallpaperChanged skips the null script, but draw still works because it
        // only uses the manager's bitmaps.
        this.source.removeListener(this);
        // The panel is gone: its RenderScript context and blur script are freed.
        if (this.renderScript != null) {
            this.renderScript.destroy();
            this.renderScript = null;
            this.blur = null;
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Clearing the preferences reports a null key: every value is read again.
        if (key == null) {
            updateColors();
            invalidateSelf();
            return;
        }
        switch (key) {
            case "preference_blur_dock":
                // Each flag is updated whatever blurMode is, with the same defaults as
                // updateColors. A flag only matters in draw when it belongs to the current mode.
                this.blurDock = getPrefBoolean(key, true);
                break;
            case "preference_blur_folder":
                this.blurFolder = getPrefBoolean(key, false);
                break;
            case "preference_blur_widget":
                this.blurWidget = getPrefBoolean(key, true);
                break;
            case "preference_blur_search":
                this.blurSearch = getPrefBoolean(key, true);
                break;
            case "dark_mode":
                // This class itself keeps darkMode and darkModeApplied equal. The first branch
                // therefore runs only after other code has changed the public darkModeApplied, and
                // then the value is only stored, with no repaint.
                if (this.darkMode != this.darkModeApplied) {
                    this.darkModeApplied = getPrefBoolean(key, false);
                } else {
                    this.darkMode = getPrefBoolean(key, false);
                    this.darkModeApplied = this.darkMode;
                    // Mode 4 takes its tint from its own two constants here, independent of
                    // usesWallpaper; other modes use darkColor or lightColor.
                    int color = this.blurMode == 4 ? this.darkMode ? 218103808 : 234881023 : this.darkMode ? this.darkColor : this.lightColor;
                    Paint tintPaint = this.tintPaint;
                    tintPaint.setXfermode(new PorterDuffXfermode(this.darkMode ? PorterDuff.Mode.OVERLAY : PorterDuff.Mode.SCREEN));
                    tintPaint.setColor(color);
                    invalidateSelf();
                }
                return;
            default: break;
        }
        // Any other key still causes a repaint, even though nothing was read.
        invalidateSelf();
    }

}
