/*
 * Keeps one process-wide blurred copy of the system wallpaper for listeners such as BlurDrawable
 * to draw from. refreshBlur is handed to BackgroundWorker by scheduleUpdate or setWallpaperBitmap.
 * It takes a source image, scales it to cover the screen, blurs a downsampled copy with
 * RenderScript and publishes the result in blurredWallpaper, or in a translucent fallbackBitmap
 * when blurring fails. With a live wallpaper it instead publishes a stored image or the bundled
 * default. After each change it posts notifyRunnable to an Activity's UI thread or to its Handler.
 */
package app.blur;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.welrovan.android13.R;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Objects;

import tasks.BitmapTask;
import util.DisplayUtils;
import utils.BackgroundWorker;

public final class WallpaperBlurManager {
    /**
     * Created by the first getInstance call; later calls reuse it but replace its context.
     */
    private static WallpaperBlurManager instance;
    private final Paint overlayPaint;
    private final Path clipPath;
    /**
     * Translucent flat image set when blurBitmap fails; drawables use it while blurredWallpaper is
     * null.
     */
    Bitmap fallbackBitmap;
    /**
     * Cleared before each static-wallpaper blur and set afterwards, so listeners see null while
     * the blur runs.
     */
    public Bitmap blurredWallpaper;
    /**
     * Source supplied through setWallpaperBitmap. When set, refreshBlur uses it instead of reading
     * the system wallpaper, and it is cleared after a successful blur.
     */
    private Bitmap wallpaperBitmap;
    private WallpaperManager wallpaperManager;
    Context context;
    /**
     * Radius handed to ScriptIntrinsicBlur. It is kept between 3 and 25 because that script
     * accepts radii only up to 25.
     */
    int blurRadius;
    private Canvas canvas;
    private final Runnable updateThrottle;
    private final ArrayList<Listener> listeners;
    /**
     * Divisor applied to each bitmap side before blurring; the resource value replaces the default
     * 36.
     */
    int downSampleFactor;
    private DisplayMetrics metrics;
    private Handler handler;
    private Runnable notifyRunnable;

    public interface Listener {
        void onWallpaperChanged();

        void onRegistered();
    }

    private WallpaperBlurManager(Context context) {
        int factor;
        this.blurRadius = 25;
        this.downSampleFactor = 36;
        this.listeners = new ArrayList<>();
        this.metrics = new DisplayMetrics();
        // Each listener is called only while getWallpaperInfo is null, that is, while a static
        // wallpaper is set. With a live wallpaper the loop calls nobody.
        this.notifyRunnable = new Runnable() {
            @Override
            public final void run() {
                WallpaperBlurManager manager = WallpaperBlurManager.this;
                for (Listener listener : manager.listeners) {
                    if (manager.wallpaperManager.getWallpaperInfo() == null) {
                        listener.onWallpaperChanged();
                    }
                }
            }
        };
        this.overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.clipPath = new Path();
        this.canvas = new Canvas();
        // scheduleUpdate passes this to BackgroundWorker.execute instead of running refreshBlur
        // directly.
        this.updateThrottle = () -> refreshBlur(this);
        this.context = context;
        try {
            // A missing or unreadable resource falls back to 36.
            factor = context.getResources().getInteger(R.integer.down_sample_factor);
        } catch (Throwable ignored) {
            factor = 36;
        }
        this.downSampleFactor = factor;
        this.wallpaperManager = WallpaperManager.getInstance(context.getApplicationContext());
        // Example: a radius of 40 would become 25, and a radius of 1 would become 3.
        this.blurRadius = Math.max(3, Math.min(this.blurRadius, 25));
        try {
            // A Handler binds to the constructing thread's Looper and throws on a thread without
            // one. handler then stays null, and notifications reach listeners only through an
            // Activity context.
            this.handler = new Handler();
        } catch (Exception ignored) {
        }
    }

    public final void scheduleUpdate() {
        BackgroundWorker.execute(this.updateThrottle);
    }

    /**
     * Any Throwable ends the refresh silently, so the fields keep whatever was set before the
     * failure.
     */
    public static void refreshBlur(final WallpaperBlurManager wallpaperBlurManager) {
        Activity activity = null;
        try {
            // A context that is not an Activity makes the cast below throw; the exception is
            // caught and activity stays null, so the handler is used.
            if (wallpaperBlurManager.context instanceof Activity) {
                activity = (Activity) wallpaperBlurManager.context;
            } else {
                try {
                    activity = (Activity) wallpaperBlurManager.context;
                } catch (Exception ignored) {
                }
            }
            Runnable notifyRunnable = wallpaperBlurManager.notifyRunnable;
            Bitmap wallpaperBitmap = wallpaperBlurManager.wallpaperBitmap;
            // A bitmap from setWallpaperBitmap skips this whole block and goes straight to
            // scaling.
            if (wallpaperBitmap == null) {
                // A live wallpaper cannot be read, so a previously stored blurred image is shown instead
                if ((wallpaperBlurManager.wallpaperManager != null && wallpaperBlurManager.wallpaperManager.getWallpaperInfo() != null) || DisplayUtils.notificationFlag) {
                    // This branch also runs when DisplayUtils.notificationFlag is set, and the
                    // image it finds is published as it is, without blurBitmap.
                    Context context = wallpaperBlurManager.context;
                    Bitmap bitmap = null;
                    try {
                        File file = new File(new ContextWrapper(context).getDir("image", 0), "blur");
                        FileInputStream in = new FileInputStream(file);
                        bitmap = BitmapFactory.decodeStream(in);
                        in.close();
                        file.getAbsolutePath();
                        Objects.toString(bitmap);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    // Without a readable stored file, the bundled default is scaled to cover the
                    // screen the same way as the static wallpaper below, but it is not blurred.
                    if (bitmap == null) {
                        bitmap = BitmapFactory.decodeResource(wallpaperBlurManager.context.getResources(), R.drawable.wallpaper_default);
                        Display defaultDisplay = ((WindowManager) wallpaperBlurManager.context.getSystemService("window")).getDefaultDisplay();
                        if (DisplayUtils.ATLEAST_JELLY_BEAN_MR1) {
                            defaultDisplay.getRealMetrics(wallpaperBlurManager.metrics);
                        } else {
                            defaultDisplay.getMetrics(wallpaperBlurManager.metrics);
                        }
                        DisplayMetrics displayMetrics = wallpaperBlurManager.metrics;
                        int screenWidth = displayMetrics.widthPixels;
                        int screenHeight = displayMetrics.heightPixels;
                        float scaleX = screenWidth > bitmap.getWidth() ? ((float) screenWidth) / ((float) bitmap.getWidth()) : 0.0f;
                        float scaleY = screenHeight > bitmap.getHeight() ? ((float) screenHeight) / ((float) bitmap.getHeight()) : 0.0f;
                        float scale = Math.max(scaleX, scaleY);
                        if (scale > 0.0f) {
                            int width = (int) (((float) bitmap.getWidth()) * scale);
                            int height = (int) (((float) bitmap.getHeight()) * scale);
                            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
                            Bitmap scaledBitmap2 = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas();
                            canvas.setBitmap(scaledBitmap2);
                            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
                            if (scaleX > scaleY) {
                                canvas.drawBitmap(scaledBitmap, 0.0f, ((float) (screenHeight - height)) * 0.5f, paint);
                            } else {
                                canvas.drawBitmap(scaledBitmap, ((float) (screenWidth - width)) * 0.5f, 0.0f, paint);
                            }
                            bitmap = scaledBitmap2;
                        }
                    }
                    // This branch sends one notification and returns without touching
                    // fallbackBitmap or wallpaperBitmap.
                    wallpaperBlurManager.blurredWallpaper = bitmap;
                    if (activity != null) {
                        activity.runOnUiThread(notifyRunnable);
                    } else {
                        if (wallpaperBlurManager.handler != null) {
                            wallpaperBlurManager.handler.post(notifyRunnable);
                        }
                    }
                    return;
                }
                wallpaperBlurManager.blurRadius = Math.max(3, Math.min(wallpaperBlurManager.blurRadius, 25));
                try {
                    // A wallpaper that is not a BitmapDrawable, or a failed read, falls back to
                    // the bundled default image.
                    wallpaperBitmap = ((BitmapDrawable) wallpaperBlurManager.wallpaperManager.getDrawable()).getBitmap();
                } catch (Exception e) {
                    wallpaperBitmap = BitmapFactory.decodeResource(wallpaperBlurManager.context.getResources(), R.drawable.wallpaper_default);
                }
            }
            Display defaultDisplay = ((WindowManager) wallpaperBlurManager.context.getSystemService("window")).getDefaultDisplay();
            if (DisplayUtils.ATLEAST_JELLY_BEAN_MR1) {
                defaultDisplay.getRealMetrics(wallpaperBlurManager.metrics);
            } else {
                defaultDisplay.getMetrics(wallpaperBlurManager.metrics);
            }
            DisplayMetrics displayMetrics = wallpaperBlurManager.metrics;
            int screenWidth = displayMetrics.widthPixels;
            int screenHeight = displayMetrics.heightPixels;
            // Scaling only enlarges. A side already at least screen-sized yields 0, and the larger
            // ratio makes both sides cover the screen, with the overflow centred and cropped.
            // Example: 720x1280 on a 1080x2400 screen gives ratios 1.5 and 1.875, so 1350x2400 is
            // drawn at x -135. A bitmap larger on both sides stays unscaled and uncropped.
            float scaleX = screenWidth > wallpaperBitmap.getWidth() ? ((float) screenWidth) / ((float) wallpaperBitmap.getWidth()) : 0.0f;
            float scaleY = screenHeight > wallpaperBitmap.getHeight() ? ((float) screenHeight) / ((float) wallpaperBitmap.getHeight()) : 0.0f;
            float scale = Math.max(scaleX, scaleY);
            if (scale > 0.0f) {
                int width = (int) (((float) wallpaperBitmap.getWidth()) * scale);
                int height = (int) (((float) wallpaperBitmap.getHeight()) * scale);
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(wallpaperBitmap, width, height, false);
                Bitmap scaledBitmap2 = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas();
                canvas.setBitmap(scaledBitmap2);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
                if (scaleX > scaleY) {
                    canvas.drawBitmap(scaledBitmap, 0.0f, ((float) (screenHeight - height)) * 0.5f, paint);
                } else {
                    canvas.drawBitmap(scaledBitmap, ((float) (screenWidth - width)) * 0.5f, 0.0f, paint);
                }
                wallpaperBitmap = scaledBitmap2;
            }
            wallpaperBitmap.getWidth();

            // Listeners are told first with blurredWallpaper null, so during the blur they draw
            // fallbackBitmap or the flat color; they are told again once it ends.
            wallpaperBlurManager.blurredWallpaper = null;
            if (activity != null) {
                activity.runOnUiThread(notifyRunnable);
            } else {
                if (wallpaperBlurManager.handler != null) {
                    wallpaperBlurManager.handler.post(notifyRunnable);
                }
            }
            wallpaperBlurManager.blurredWallpaper = wallpaperBlurManager.blurBitmap(wallpaperBitmap);
            // If blurBitmap returned null, a translucent fill the size of the source is drawn into
            // a new ARGB_4444 bitmap, using the shared canvas and clipPath, and becomes
            // fallbackBitmap.
            if (wallpaperBlurManager.blurredWallpaper == null) {
                int width = wallpaperBitmap.getWidth();
                int height = wallpaperBitmap.getHeight();
                Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                wallpaperBlurManager.canvas.setBitmap(createBitmap);
                Path fillPath = wallpaperBlurManager.clipPath;
                fillPath.moveTo(0.0f, 0.0f);
                fillPath.lineTo(0.0f, (float) height);
                fillPath.lineTo((float) width, (float) height);
                fillPath.lineTo((float) width, 0.0f);
                wallpaperBlurManager.overlayPaint.setXfermode(null);
                wallpaperBlurManager.overlayPaint.setColor(1174405119);
                wallpaperBlurManager.canvas.drawPath(fillPath, wallpaperBlurManager.overlayPaint);
                wallpaperBlurManager.fallbackBitmap = createBitmap;
            }
            Bitmap blurred = wallpaperBlurManager.blurredWallpaper;
            // A successful blur is passed to BitmapTask on a new thread. The supplied source is
            // then dropped, so the next refresh reads the system wallpaper again.
            if (blurred != null) {
                try {
                    Context context = wallpaperBlurManager.context;
                    new Thread(new BitmapTask(context, blurred, 4)).start();
                    wallpaperBlurManager.wallpaperBitmap = null;
                } catch (Throwable ignored) {
                }
            }
            if (activity != null) {
                activity.runOnUiThread(notifyRunnable);
            } else {
                if (wallpaperBlurManager.handler != null) {
                    wallpaperBlurManager.handler.post(notifyRunnable);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Blurs at reduced size and scales back up with filtering, which cuts the work and widens the
     * blur, using a new RenderScript context for each call. Example: 1080x2400 with factor 36
     * becomes 30x67, and a radius of 25 there spreads over roughly 900 screen pixels. A side that
     * rounds to 0 makes createScaledBitmap throw, and the method returns null.
     */
    private Bitmap blurBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int sampleFactor = this.downSampleFactor;
        int round = Math.round(((float) width) / ((float) sampleFactor));
        int round2 = Math.round(((float) height) / ((float) sampleFactor));
        RenderScript rs = null;
        try {
            Bitmap small = Bitmap.createScaledBitmap(bitmap, round, round2, false);
            Bitmap output = Bitmap.createBitmap(round, round2, Bitmap.Config.ARGB_8888);
            rs = RenderScript.create(this.context);
            Allocation input = Allocation.createFromBitmap(rs, small);
            Allocation output_alloc = Allocation.createTyped(rs, input.getType());
            // ScriptIntrinsicBlur needs API 17; on older releases the script step is skipped.
            if (DisplayUtils.ATLEAST_JELLY_BEAN_MR1) {
                ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                script.setRadius(this.blurRadius);
                script.setInput(input);
                script.forEach(output_alloc);
                script.destroy();
            }
            output_alloc.copyTo(output);
            input.destroy();
            output_alloc.destroy();
            return Bitmap.createScaledBitmap(output, width, height, true);
        } catch (Throwable t) {
            return null;
        } finally {
            // The context, and what a failed blur left in it, are freed after each blur.
            if (rs != null) {
                rs.destroy();
            }
        }
    }

    public static WallpaperBlurManager getInstance(Context context) {
        if (instance == null) {
            instance = new WallpaperBlurManager(context);
        }
        WallpaperBlurManager manager = instance;
        // Each call replaces the stored context, so Activity detection, resources and the
        // stored-file path in refreshBlur follow the most recent caller.
        manager.context = context;
        return manager;
    }

    public final void addListener(Listener listener) {
        this.listeners.add(listener);
        // The listener is told at once, so a new drawable resets its scroll and repaints with
        // whatever bitmap exists now. Adding the same listener twice keeps two entries.
        listener.onRegistered();
    }

    public final boolean usesWallpaper() {
        // True only while a live wallpaper is set and no blurred image has been published;
        // BlurDrawable then draws its flat color.
        return this.wallpaperManager != null && this.wallpaperManager.getWallpaperInfo() != null && this.blurredWallpaper == null;
    }

    public final void removeListener(Listener listener) {
        // ArrayList.remove drops only the first matching entry.
        this.listeners.remove(listener);
    }

    public final void setWallpaperBitmap(Bitmap bitmap) {
        // Stored before scheduling, so refreshBlur picks this bitmap up instead of the system
        // wallpaper.
        this.wallpaperBitmap = bitmap;
        this.scheduleUpdate();
    }
}
