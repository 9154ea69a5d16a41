/*
 * Shows one theme, passed in as the serializable "theme_data" extra, with a sized preview image, a
 * like counter and buttons to apply or remove the theme. onCreate reads the extras, reconciles the
 * like count, sizes and inserts the preview view, and calls refreshPreview. refreshPreview takes
 * the image from the installed theme package, from previewUrl through Glide, or from drawables
 * bundled with this app, and copies it into the background of downloadRoot. applyTheme shows a
 * loading dialog and sends an apply broadcast restricted to this app's package, either at once or
 * after an optional wallpaper step on a handler. The dialog stays up, and back is ignored, until
 * the "_THEME_APPLY_FINISH_ACTION" broadcast reaches onThemeApplied. An icon shape picked in
 * another screen arrives through onActivityResult and is compared with the launcher's stored shape
 * before the screen is left.
 */
package com.welrovan.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.a13.launcher.setting.LauncherPrefs;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.welrovan.android13.R;

import java.util.ArrayList;
import java.util.HashMap;

import dialog.ConfirmDialog;
import display.ScreenSize;
import graphics.PlaceholderDrawable;
import manager.ThemeManager;
import model.ThemeData;
import task.TaskRunner;
import util.AppSettings;
import util.BackgroundHelper;
import util.BitmapLoader;
import util.FileUtils;
import util.LoadingDialog;
import util.ToastHelper;
import util.WallpaperRepository;

/**
 * The activity is its own click listener for the finish, download and delete views, and its own
 * global layout listener for resizing the preview; that listener is added in onCreate and removed
 * in onDestroy.
 */
public class ThemeApplyActivity extends AppCompatActivity implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Drawable names tried in this order inside a theme package when its "theme_preview1" string
     * resource does not name a drawable; the first name that resolves wins, so reordering changes
     * which preview shows.
     */
    public static final String[] PREVIEW_DRAWABLE_NAMES = {"theme_preview1", "theme_preview", "preview", "preview1", "themepreview"};
    public ImageView themePreview;
    /**
     * Shows likeCount; onCreate hides it for local themes whose localLikeCount is negative.
     */
    TextView likeCountText;

    //当前观测的主题的数据
    public ThemeData themeData;

    private LinearLayout likeButton;
    public ImageView deleteIcon;
    private TextView downloadButton;
    private MaterialCheckBox applyWallpaperCheckBox;
    private View finishIcon;
    /**
     * Receiver for the apply-finished broadcast, kept so onDestroy can unregister the same
     * instance.
     */
    private BroadcastReceiver packageReceiver;
    private TextView themeName;
    private TextView titleText;
    private LinearLayout picContainer;

    /**
     * Preview width in pixels, also a decode bound in loadPreviewBitmap; it is 52% of
     * availableWidth, so an availableWidth of 1508 gives (int)(1508 * 0.52) = 784.
     */
    private int previewWidth;
    /**
     * Derived from ScreenSize.heightPixels minus 74dp and 48dp, and minus the navigation bar
     * height when there is one; see the worked numbers in onCreate.
     */
    private int availableWidth;
    private FrameLayout rootFrame;
    /**
     * Stays null until onActivityResult receives a result with extras; it is then sent next to the
     * icon shape in the apply broadcast.
     */
    private Boolean fillAllIcons;
    private Button iconShapeButton;
    /**
     * Shown while Glide loads, and when a package's icon is null or no package manager is
     * available.
     */
    private PlaceholderDrawable placeholderDrawable;
    /**
     * Set by applyTheme and cleared by onThemeApplied; while it is set, onBackPressed returns
     * without doing anything.
     */
    private LoadingDialog applyingDialog;
    private RelativeLayout downloadRoot;
    private PackageManager packageManager;
    /**
     * Per-package one-slot arrays holding the decoded preview, or the app icon for packages also
     * listed in cachedPackages, so each package's resources are decoded at most once while the
     * screen lives.
     */
    private HashMap<String, Bitmap[]> bitmapCache;
    /**
     * Packages whose cached bitmap is the app icon rather than a preview; refreshPreview centers
     * those on a flat color instead of stretching them.
     */
    private ArrayList<String> cachedPackages;

    /**
     * onGlobalLayout returns at once while this is false.
     */
    boolean layoutReady = false;
    /**
     * Set when an apply starts or when the exit confirmation is shown; while true, back and the
     * finish icon no longer ask for confirmation.
     */
    boolean downloadStarted = false;
    /**
     * Must be true, besides a changed icon shape, for back or the finish icon to show the exit
     * confirmation; it is cleared when the dialog is shown.
     */
    boolean pendingChange = false;
    /**
     * The launcher's stored icon shape, read in onResume only for applied themes, and compared
     * with iconShape to detect an unsaved pick.
     */
    String currentIconShape = "";
    /**
     * From the "extra_color_wallpaper" extra; when true, onCreate shows the color wallpaper
     * container and hides the picture container.
     */
    public boolean colorWallpaper = false;
    /**
     * Icon shape chosen in the shape picker, "" when none was picked, and null after a theme with
     * isDownloaded set has been applied.
     */
    private String iconShape = "";

    /**
     * Fill color behind icon previews, from the "theme_icon_bg_color" extra, with a fixed default
     * when the caller passes none.
     */
    private int iconBackgroundColor;
    /**
     * Position of this theme in the caller's list, from the "position" extra; it is returned in
     * the apply and uninstall broadcasts.
     */
    int position;

    /**
     * Returns the preview bitmap of an installed theme package and caches it in bitmapCache. On a
     * cache miss it builds a context for the package; if the package is not found, the context
     * stays this activity, so the lookup then runs against this app's own resources. It returns
     * null when no context is obtained or when decoding yields null.
     */
    private Bitmap loadPreviewBitmap(String pkg) {
        Bitmap preview;
        Bitmap[] cache = bitmapCache.get(pkg);
        Context pkgContext = null;
        if (cache == null) {
            pkgContext = this;
            try {
                pkgContext = createPackageContext(pkg, Context.CONTEXT_IGNORE_SECURITY);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            if (pkgContext == null) return null;
            // The slot is stored in the map before decoding, so a package whose preview decodes to
            // null keeps an empty slot.
            cache = new Bitmap[1];
            bitmapCache.put(pkg, cache);
        }
        preview = cache[0];
        if (preview == null) {
            Resources resources = pkgContext.getResources();
            int previewResId = 0;
            // A "theme_preview1" string resource, when present, holds the name of the drawable to
            // use, and that name is then resolved to a drawable id.
            int themePreviewRes = resources.getIdentifier("theme_preview1", "string", pkgContext.getPackageName());
            int previewId = themePreviewRes > 0 ? resources.getIdentifier((String) resources.getString(themePreviewRes), "drawable", pkgContext.getPackageName()) : 0;
            if (previewId == 0) {
                // The loop stops at the first positive id; when none is found previewResId stays
                // 0, and 0 is passed on to the decoder.
                for (int i = 0; i < 5; ++i) {
                    previewResId = resources.getIdentifier(PREVIEW_DRAWABLE_NAMES[i], "drawable", pkgContext.getPackageName());
                    if (previewResId <= 0) continue;
                    break;
                }
                previewId = previewResId;
            }
            // previewWidth and availableWidth bound the decode, so both must already be computed
            // when refreshPreview runs, as onCreate ensures.
            preview = BitmapLoader.decodeSampledBitmap(resources, previewId, this.previewWidth, this.availableWidth);
            cache[0] = preview;
        }
        return preview;
    }

    /**
     * Picks the preview source from themeData and sets themePreview plus the background behind it.
     * Themes without isDownloaded use the installed package's preview, or its app icon when there
     * is none. Themes with isDownloaded load previewUrl through Glide. With no URL, listed package
     * names are mapped to drawables bundled with this app. Exceptions from package lookups and
     * bundled drawables are caught and printed.
     */
    private void refreshPreview() {
        int id = -1;
        if (!themeData.isDownloaded) {
            // A null result sends control to the app icon branch below.
            Bitmap bg = this.loadPreviewBitmap(themeData.packageName);
            themePreview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            if (bg != null) {
                // A package in cachedPackages has its app icon in the cache, so the icon is
                // centered and a 200x800 bitmap filled with iconBackgroundColor becomes the
                // background, instead of the icon being stretched.
                if (this.cachedPackages.contains(themeData.packageName)) {
                    themePreview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    themePreview.setImageBitmap(bg);

                    int color = this.iconBackgroundColor;
                    Bitmap bitmap2 = Bitmap.createBitmap(200, 800, Bitmap.Config.ARGB_8888);
                    bitmap2.eraseColor(color);
                    showBackground(bitmap2);
                } else {
                    // A real preview is stretched to fill the view and is also used as the
                    // background.
                    themePreview.setScaleType(ImageView.ScaleType.FIT_XY);
                    themePreview.setImageBitmap(bg);
                    BackgroundHelper.setBackground(bg, downloadRoot);
                }
            } else {
                if (this.packageManager != null) {
                    try {
                        // Reached when the package gave no preview bitmap; a
                        // NameNotFoundException, for example for a package that is not installed,
                        // is printed and the view is left unchanged.
                        PackageItemInfo appInfo = this.packageManager.getPackageInfo(themeData.packageName, 0).applicationInfo;
                        if (appInfo != null) {
                            Drawable drawable = appInfo.loadIcon(this.packageManager);
                            if (drawable != null) {
                                themePreview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                                int color = this.iconBackgroundColor;
                                Bitmap bitmap2 = Bitmap.createBitmap(200, 800, Bitmap.Config.ARGB_8888);
                                bitmap2.eraseColor(color);
                                showBackground(bitmap2);

                                themePreview.setImageDrawable(drawable);

                                // Only bitmap-backed icons are cached; the package's entry is
                                // replaced and the package is marked in cachedPackages, so a later
                                // refresh takes the centered-icon path without asking the package
                                // manager again.
                                if (drawable instanceof BitmapDrawable) {
                                    this.bitmapCache.put(themeData.packageName, new Bitmap[]{((BitmapDrawable) drawable).getBitmap()});
                                    this.cachedPackages.add(themeData.packageName);
                                }

                            } else {
                                themePreview.setImageDrawable(placeholderDrawable);
                            }
                        }
                    } catch (PackageManager.NameNotFoundException name) {
                        name.printStackTrace();
                    }
                } else {
                    themePreview.setImageDrawable(placeholderDrawable);
                }
            }
        } else if (themeData.previewUrl != null) {
            // waitForLayout makes Glide size the request from the view's laid-out size, and
            // onResourceReady also copies the loaded bitmap into the background.
            Glide.with(this).asBitmap()
               .load(themeData.previewUrl)
               .placeholder(placeholderDrawable)
               .priority(Priority.HIGH)
               .into(new BitmapImageViewTarget(this.themePreview) {
                   @Override
                   public final void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                       final Bitmap bitmap = (Bitmap) resource;
                       super.onResourceReady(bitmap, transition);
                       showBackground(bitmap);
                   }
               }.waitForLayout()
            );
        } else {
            // Unknown themes named like a launcher package have no bundled preview
            if (!TextUtils.equals("com.oro.launcher.Native", themeData.packageName)
                    && !TextUtils.equals("com.oro.launcher.o", themeData.packageName)
                    && !TextUtils.equals("com.oro.launcher.o.round", themeData.packageName)
                    && !TextUtils.equals("com.oro.launcher.o.teardrop", themeData.packageName)
                    && !TextUtils.equals("com.oro.launcher.o.s8", themeData.packageName)
                    && !TextUtils.equals("com.oro.launcher.o.s8_no_unity", themeData.packageName)
                    && !TextUtils.equals("com.oro.launcher.o.ios", themeData.packageName)
                    && !TextUtils.equals("com.oro.launcher.o.square", themeData.packageName)
                    && !TextUtils.equals("com.oro.launcher.color_theme", themeData.packageName)
                    && !TextUtils.equals("launcher.pie.launcher.AndroidP", themeData.packageName)
                    && !TextUtils.equals("launcher.pie.launcher.Native", themeData.packageName)
                    && !TextUtils.equals("launcher.pie.launcher.Android_ROUND", themeData.packageName)
                    && !TextUtils.equals("launcher.mi.launcher.v2.AndroidP", themeData.packageName)
                    && !TextUtils.equals("launcher.mi.launcher.v2.Native", themeData.packageName)
                    && !TextUtils.equals("launcher.mi.launcher.v2.Android_ROUND", themeData.packageName)
                    && !TextUtils.equals("launcher.mi.launcher.v2.Mi10", themeData.packageName)
                    && !TextUtils.equals("launcher.mi.launcher.v2.Mi10_UNBOUNDED", themeData.packageName)
                    && !TextUtils.equals(this.getPackageName() + ".love_biz", themeData.packageName)
                    && !TextUtils.equals(this.getPackageName() + ".love_simple", themeData.packageName)
                    && !TextUtils.equals(this.getPackageName() + ".love_color", themeData.packageName)
                    && !TextUtils.equals(this.getPackageName() + ".love_lux", themeData.packageName)
                    && !TextUtils.equals(this.getPackageName() + ".galaxy_star", themeData.packageName)
                    && !TextUtils.equals(this.getPackageName() + ".xz_aries", themeData.packageName)
                    && !TextUtils.equals(themeData.packageName, this.getPackageName() + ".galaxy")
                    && !TextUtils.equals(themeData.packageName, "launcher.mi.launcher.v2.Mi10_UNBOUNDED")
                    && !TextUtils.equals(themeData.packageName, "launcher.note10.launcher.Android_ROUND")
                    && !TextUtils.equals(themeData.packageName, "launcher.note10.launcher.Native")
                    && !TextUtils.equals(themeData.packageName, "launcher.note10.launcher.galaxy")
                    && !TextUtils.equals(themeData.packageName, "launcher.d3d.launcher.3dLive")
                    && !TextUtils.equals(themeData.packageName, "launcher.d3d.launcher.Native")
                    && !TextUtils.equals(themeData.packageName, "launcher.d3d.effect.launcher.3dLive")
                    && !TextUtils.equals(themeData.packageName, "launcher.d3d.effect.launcher.Native")
                    && !TextUtils.equals(themeData.packageName, this.getPackageName() + ".sy")
                    && !TextUtils.equals(themeData.packageName, this.getPackageName() + ".n4d")
                    && !TextUtils.equals(themeData.packageName, this.getPackageName() + ".gn8")
                    && !TextUtils.equals(themeData.packageName, this.getPackageName() + ".Native")
                    && !TextUtils.equals(themeData.packageName, "theme_winner")
                    && !TextUtils.equals(themeData.packageName, "com.oro.launcher.o.emui")
                    && !TextUtils.equals(themeData.packageName, "com.oro.launcher.wallpaper_adapter_native")
                    && !TextUtils.equals(themeData.packageName, "com.oro.launcher.wallpaper_adapter_circle")
                    && !TextUtils.equals(themeData.packageName, "com.oro.launcher.wallpaper_adapter_ios")
                    && !TextUtils.equals(themeData.packageName, "com.oro.launcher.wallpaper_adapter_samsung")
                    && !TextUtils.equals(themeData.packageName, "com.welrovan.theme.internal_13")) {
                // A name outside the list that is not null and lacks "launcher" goes on to the
                // switches, but no case there matches it, so resId stays -1 and nothing is shown.
                if (themeData.packageName == null || themeData.packageName.contains("launcher")) return;
            }
            try {
                this.themePreview.setScaleType(ImageView.ScaleType.FIT_XY);

                // Maps the package name to a case number; for example "com.oro.launcher.o.round"
                // gives 8, which the second switch turns into the "theme_preview_android_o_round"
                // drawable. Names not listed here keep id -1 and reach the default branch.
                switch (themeData.packageName) {
                    case "com.oro.launcher.Native":    id = 0; break;
                    case "launcher.pie.launcher.Native":       id = 1; break;
                    case "launcher.mi.launcher.v2.Native":     id = 2; break;
                    case "launcher.note10.launcher.Native": id = 3; break;
                    case "launcher.d3d.launcher.Native": id = 4; break;
                    case "launcher.d3d.effect.launcher.Native": id = 5; break;
                    case "theme_winner":       id = 6; break;
                    case "com.oro.launcher.o": id = 7; break;
                    case "com.oro.launcher.o.round": id = 8; break;
                    case "launcher.pie.launcher.Android_ROUND": id = 9; break;
                    case "launcher.mi.launcher.v2.Android_ROUND": id = 10; break;
                    case "launcher.note10.launcher.Android_ROUND": id = 11; break;
                    case "com.oro.launcher.o.teardrop": id = 12; break;
                    case "com.oro.launcher.o.square": id = 13; break;
                    case "com.oro.launcher.o.s8": id = 14; break;
                    case "com.oro.launcher.o.s8_no_unity": id = 15; break;
                    case "com.oro.launcher.o.ios": id = 16; break;
                    case "launcher.pie.launcher.AndroidP": id = 17; break;
                    case "launcher.mi.launcher.v2.AndroidP": id = 18; break;
                    case "launcher.mi.launcher.v2.Mi10": id = 19; break;
                    case "launcher.mi.launcher.v2.Mi10_UNBOUNDED": id = 20; break;
                    case "launcher.note10.launcher.galaxy": id = 21; break;
                    case "launcher.d3d.launcher.3dLive": id = 22; break;
                    case "launcher.d3d.effect.launcher.3dLive": id = 23; break;
                    case "com.oro.launcher.wallpaper_adapter_samsung": id = 24; break;
                    case "com.oro.launcher.wallpaper_adapter_ios": id = 25; break;
                    case "com.oro.launcher.wallpaper_adapter_circle": id = 26; break;
                    case "com.oro.launcher.wallpaper_adapter_native": id = 27; break;
                    case "com.welrovan.theme.internal_13": id = 28; break;
                }

                // Several case numbers share one drawable; for example, 0 to 5 all use
                // "theme_preview_native".
                int resId = -1;
                switch (id) {
                    case 0: case 1: case 2: case 3: case 4: case 5:
                        resId = this.getResources().getIdentifier("theme_preview_native", "drawable", this.getPackageName()); break;
                    case 6:
                        resId = this.getResources().getIdentifier("theme_preview_winner", "drawable", this.getPackageName()); break;
                    case 7:
                        resId = this.getResources().getIdentifier("theme_preview_android_o", "drawable", this.getPackageName()); break;
                    case 8: case 9: case 10: case 11:
                        resId = this.getResources().getIdentifier("theme_preview_android_o_round", "drawable", this.getPackageName()); break;
                    case 12:
                        resId = this.getResources().getIdentifier("theme_preview_android_o_teardrop", "drawable", this.getPackageName()); break;
                    case 13:
                        resId = this.getResources().getIdentifier("theme_preview_android_square", "drawable", this.getPackageName()); break;
                    case 14:
                        resId = this.getResources().getIdentifier("theme_preview_android_s8", "drawable", this.getPackageName()); break;
                    case 15:
                        resId = this.getResources().getIdentifier("theme_preview_android_s8_no_unity", "drawable", this.getPackageName()); break;
                    case 16:
                        resId = this.getResources().getIdentifier("theme_preview_android_ios", "drawable", this.getPackageName()); break;
                    case 17: case 18:
                        resId = this.getResources().getIdentifier("theme_preview_android_p", "drawable", this.getPackageName()); break;
                    case 19:
                        resId = this.getResources().getIdentifier("theme_preview_mi10", "drawable", this.getPackageName()); break;
                    case 20:
                        resId = this.getResources().getIdentifier("theme_preview_mi10_unbounded", "drawable", this.getPackageName()); break;
                    case 21:
                        resId = this.getResources().getIdentifier("theme_preview_galaxy", "drawable", this.getPackageName()); break;
                    case 22: case 23:
                        resId = this.getResources().getIdentifier("theme_preview_3d", "drawable", this.getPackageName()); break;
                    case 24:
                        resId = this.getResources().getIdentifier("theme_preview_android_wp_samsung_large", "drawable", this.getPackageName()); break;
                    case 25:
                        resId = this.getResources().getIdentifier("theme_preview_android_wp_ios_large", "drawable", this.getPackageName()); break;
                    case 26:
                        resId = this.getResources().getIdentifier("theme_preview_android_wp_circle_large", "drawable", this.getPackageName()); break;
                    case 27:
                        resId = this.getResources().getIdentifier("theme_preview_android_wp_native_large", "drawable", this.getPackageName()); break;
                    case 28:
                        resId = this.getResources().getIdentifier("theme_preview_internal_13_large", "drawable", this.getPackageName()); break;
                    // Names built from this app's package name cannot be switch case labels, so
                    // they are matched here against getPackageName() plus a suffix.
                    default:
                        if (TextUtils.equals("com.oro.launcher.o.emui", themeData.packageName)) {
                            resId = this.getResources().getIdentifier("theme_preview_android_emui", "drawable", this.getPackageName());
                        } else if (TextUtils.equals(this.getPackageName() + ".Native", themeData.packageName)) {
                            resId = this.getResources().getIdentifier("theme_preview_native", "drawable", this.getPackageName());
                        } else if (TextUtils.equals(this.getPackageName() + ".sy", themeData.packageName)) {
                            resId = this.getResources().getIdentifier("theme_preview_sy", "drawable", this.getPackageName());
                        } else if (TextUtils.equals(this.getPackageName() + ".n4d", themeData.packageName)) {
                            resId = this.getResources().getIdentifier("theme_preview_4d", "drawable", this.getPackageName());
                        } else if (TextUtils.equals(this.getPackageName() + ".gn8", themeData.packageName)) {
                            resId = this.getResources().getIdentifier("theme_preview_gn8", "drawable", this.getPackageName());
                        } else if (TextUtils.equals(this.getPackageName() + ".love_biz", themeData.packageName)) {
                            resId = this.getResources().getIdentifier("theme_preview_love_biz", "drawable", this.getPackageName());
                        } else if (TextUtils.equals(this.getPackageName() + ".love_simple", themeData.packageName)) {
                            resId = this.getResources().getIdentifier("theme_preview_love_simple", "drawable", this.getPackageName());
                        } else if (TextUtils.equals(this.getPackageName() + ".love_color", themeData.packageName)) {
                            resId = this.getResources().getIdentifier("theme_preview_love_color", "drawable", this.getPackageName());
                        } else if (TextUtils.equals(this.getPackageName() + ".love_lux", themeData.packageName)) {
                            resId = this.getResources().getIdentifier("theme_preview_love_lux", "drawable", this.getPackageName());
                        } else if (TextUtils.equals(this.getPackageName() + ".galaxy_star", themeData.packageName)) {
                            resId = this.getResources().getIdentifier("theme_preview_galaxy_star", "drawable", this.getPackageName());
                        } else if (TextUtils.equals(this.getPackageName() + ".xz_aries", themeData.packageName)) {
                            resId = this.getResources().getIdentifier("theme_preview_xz_baiyang", "drawable", this.getPackageName());
                        } else if (TextUtils.equals(themeData.packageName, this.getPackageName() + ".galaxy")) {
                            resId = this.getResources().getIdentifier("theme_preview_galaxy", "drawable", this.getPackageName());
                        }
                        break;
                }
                // resId stays -1 when nothing matched; a name that resolved to 0 makes getDrawable
                // throw, which the catch below prints.
                if (resId != -1) {
                    Drawable drawable = this.getResources().getDrawable(resId);
                    this.themePreview.setImageDrawable(drawable);
                    showBackground(((BitmapDrawable) drawable).getBitmap());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * While applyingDialog is set, back is swallowed, so the screen stays until onThemeApplied.
     * Otherwise, if a picked icon shape differs from currentIconShape, no apply or prompt has
     * happened yet and pendingChange is set, it shows ConfirmDialog with ExitConfirmListener
     * instead of leaving. pendingChange is cleared and downloadStarted is set, so the same prompt
     * is not repeated.
     */
    public final void onBackPressed() {
        if (applyingDialog != null) return;

        if (!TextUtils.equals(currentIconShape, this.iconShape) && !downloadStarted && pendingChange) {
            pendingChange = false;
            ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setOnConfirmListener(new ExitConfirmListener(this, confirmDialog));
            confirmDialog.show();
            downloadStarted = true;
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.finish_icon) {
            if (!TextUtils.equals(currentIconShape, this.iconShape) && !downloadStarted && pendingChange) {
                pendingChange = false;
                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setOnConfirmListener(new ExitConfirmListener(this, confirmDialog));
                confirmDialog.show();
                downloadStarted = true;
                return;
            }
        } else {
            if (v.getId() == R.id.theme_download_button) {
                applyTheme(position);
                downloadStarted = true;
                return;
            }
            if (v.getId() != R.id.delete) {
                return;
            }

            ThemeData themeData = this.themeData;
            String pkgName = themeData.packageName;
            String themeName = themeData.name;
            // This app itself is never offered for uninstall from here, and in that case the
            // screen stays open.
            if (TextUtils.equals(this.getPackageName(), pkgName))
                return;

            Intent longClickIntent = new Intent("uninstall_theme");
            longClickIntent.putExtra("uninstall_position", this.position);
            longClickIntent.putExtra("uninstall_pkg", pkgName);
            longClickIntent.putExtra("uninstall_name", themeName);
            // setPackage limits delivery to receivers inside this app.
            longClickIntent.setPackage(this.getPackageName());
            this.sendBroadcast(longClickIntent);
        }

        finish();
    }

    /**
     * The order of steps matters here. ScreenSize must be initialised before widths are derived
     * from heightPixels, placeholderDrawable must exist before refreshPreview, and addPreviewView
     * must create themePreview before refreshPreview sets its image. The "theme_data" extra is
     * required, because its name is read unconditionally.
     */
    protected final void onCreate(Bundle savedInstanceState) {
        // A heightPixels of 0 is taken to mean that ScreenSize has not been initialised yet.
        if (ScreenSize.heightPixels == 0) {
            ScreenSize.init(getApplicationContext());
        }
        placeholderDrawable = new PlaceholderDrawable(this);
        WallpaperRepository.init();

        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Together these flags let the layout draw under a transparent status bar while keeping
        // stable insets.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decorView = window.getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        this.setContentView(R.layout.theme_apply_activity);
        // Portrait only; the widths below are derived from ScreenSize.heightPixels.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        colorWallpaper = getIntent().getBooleanExtra("extra_color_wallpaper", false);
        // 标题
        RelativeLayout titleLayout = this.findViewById(R.id.wallpaper_each_category_title);
        titleText = this.findViewById(R.id.wallpaper_each_category_title_text);

        picContainer = this.findViewById(R.id.theme_pic_container);
        themeName = this.findViewById(R.id.theme_name);
        loveIcon = this.findViewById(R.id.ic_love);
        likeCountText = this.findViewById(R.id.theme_like_num);
        downloadButton = this.findViewById(R.id.theme_download_button);
        applyWallpaperCheckBox = this.findViewById(R.id.apply_wallpaper);
        finishIcon = this.findViewById(R.id.finish_icon);
        likeButton = this.findViewById(R.id.theme_like);
        downloadRoot = this.findViewById(R.id.download_root);
        deleteIcon = this.findViewById(R.id.delete);
        this.iconShapeButton = findViewById(R.id.theme_change_iconshape);

        View colorWallpaperContainer = findViewById(R.id.color_wallpaper_container);
        if (colorWallpaper) {
            colorWallpaperContainer.setVisibility(View.VISIBLE);
            picContainer.setVisibility(View.GONE);
        }

        if (this.iconShapeButton != null) {
            this.iconShapeButton.setVisibility(View.GONE);
            this.iconShapeButton.setOnClickListener(new IconShapeClickListener(this));
        }

        bitmapCache = new HashMap<>();
        cachedPackages = new ArrayList<>();
        packageManager = this.getPackageManager();
        Intent intent = this.getIntent();
        themeData = (ThemeData) intent.getSerializableExtra("theme_data");
        position = intent.getIntExtra("position", 0);
        iconBackgroundColor = intent.getIntExtra("theme_icon_bg_color", 0xff74cdff);
        titleText.setText(themeData.name);
        themeName.setText(themeData.name);
        // The delete icon is visible for every theme except this app itself, and it is then
        // removed outright for the built-in names below.
        if (!TextUtils.equals(this.getPackageName(), themeData.packageName)) {
            deleteIcon.setVisibility(View.VISIBLE);
        } else {
            deleteIcon.setVisibility(View.INVISIBLE);
        }

        // 不能删除的
        if (TextUtils.equals(themeData.packageName, "com.oro.launcher.Native")
                || TextUtils.equals(themeData.packageName, "com.oro.launcher.o")
                || TextUtils.equals(themeData.packageName, "com.oro.launcher.o.round")
                || TextUtils.equals(themeData.packageName, "com.oro.launcher.o.teardrop")
                || TextUtils.equals(themeData.packageName, "com.oro.launcher.o.square")
                || TextUtils.equals(themeData.packageName, "com.oro.launcher.o.s8")
                || TextUtils.equals(themeData.packageName, "com.oro.launcher.o.s8_no_unity")
                || TextUtils.equals(themeData.packageName, "com.oro.launcher.o.ios")
                || TextUtils.equals(themeData.packageName, "launcher.pie.launcher.AndroidP")
                || TextUtils.equals(themeData.packageName, "launcher.pie.launcher.Android_ROUND")
                || TextUtils.equals(themeData.packageName, "launcher.pie.launcher.Native")
                || TextUtils.equals(themeData.packageName, "launcher.mi.launcher.v2.AndroidP")
                || TextUtils.equals(themeData.packageName, "launcher.mi.launcher.v2.Android_ROUND")
                || TextUtils.equals(themeData.packageName, "launcher.mi.launcher.v2.Native")
                || TextUtils.equals(themeData.packageName, "launcher.mi.launcher.v2.Mi10")
                || TextUtils.equals(themeData.packageName, this.getPackageName() + ".galaxy")
                || TextUtils.equals(themeData.packageName, "launcher.mi.launcher.v2.Mi10_UNBOUNDED")
                || TextUtils.equals(themeData.packageName, "launcher.note10.launcher.Android_ROUND")
                || TextUtils.equals(themeData.packageName, "launcher.note10.launcher.Native")
                || TextUtils.equals(themeData.packageName, "launcher.note10.launcher.galaxy")
                || TextUtils.equals(themeData.packageName, "launcher.d3d.launcher.3dLive")
                || TextUtils.equals(themeData.packageName, "launcher.d3d.launcher.Native")
                || TextUtils.equals(themeData.packageName, "launcher.d3d.effect.launcher.3dLive")
                || TextUtils.equals(themeData.packageName, "launcher.d3d.effect.launcher.Native")
                || TextUtils.equals(themeData.packageName, this.getPackageName() + ".sy")
                || TextUtils.equals(themeData.packageName, this.getPackageName() + ".n4d")
                || TextUtils.equals(themeData.packageName, "theme_winner")
                || TextUtils.equals(themeData.packageName, this.getPackageName() + ".gn8")
                || TextUtils.equals(themeData.packageName, "com.oro.launcher.o.emui")
                || TextUtils.equals(themeData.packageName, "com.oro.launcher.wallpaper_adapter_native")
                || TextUtils.equals(themeData.packageName, "com.oro.launcher.wallpaper_adapter_circle")
                || TextUtils.equals(themeData.packageName, "com.oro.launcher.wallpaper_adapter_ios")
                || TextUtils.equals(themeData.packageName, "com.oro.launcher.wallpaper_adapter_samsung")
                || TextUtils.equals(themeData.packageName, this.getPackageName() + ".Native")
        ) {
            // GONE rather than INVISIBLE, so the icon takes no space in the layout.
            deleteIcon.setVisibility(View.GONE);
        }
        // 设置点赞数
        if (themeData.onlineId != null) {
            // Online themes keep their count under the theme name and local ones under the package
            // name; the same key is used to read the liked flag.
            likeCount = ThemeManager.getThemeLikeNum(this, themeData.onlineLikeCount, themeData.name);
        } else {
            likeCount = ThemeManager.getThemeLikeNum(this, themeData.localLikeCount, themeData.packageName);
        }
        isLiked = ThemeManager.getThemeIsLike(this, themeData.onlineId == null ? themeData.packageName : themeData.name);
        // The stored count is kept only when it equals the base count or exceeds it by one; the
        // empty branch is that keep case. For example, with an onlineLikeCount of 10, a stored 11
        // is kept, while a stored 15 or 9 is reset to 10 and written back.
        if ((themeData.onlineId != null && ((likeCount - themeData.onlineLikeCount) <= 1 && (likeCount - themeData.onlineLikeCount) >= 0))
                || (themeData.onlineId == null && ((likeCount - themeData.localLikeCount) <= 1 && (likeCount - themeData.localLikeCount) >= 0))) {

        } else {
            if (themeData.onlineId != null) {
                likeCount = themeData.onlineLikeCount;
                ThemeManager.setThemeLikeNum(this, likeCount, themeData.name);
            } else {
                likeCount = themeData.localLikeCount;
                ThemeManager.setThemeLikeNum(this, likeCount, themeData.packageName);
            }
        }

        // Concatenating with "" turns the int into text, so setText does not treat it as a
        // resource id.
        likeCountText.setText(likeCount + "");

        // A negative local count hides the counter for local themes.
        if (themeData.onlineId == null && themeData.localLikeCount < 0) {
            likeCountText.setVisibility(View.GONE);
        } else {
            likeCountText.setVisibility(View.VISIBLE);
        }
        // The liked flag is also stored on themeData, and the heart icon is chosen from it.
        themeData.isLiked = isLiked;
        loveIcon.setImageResource(isLiked ? R.drawable.ic_love_selected : R.drawable.ic_love);
        likeButton.setOnClickListener(new LikeClickListener(this));

        if (AppSettings.hasNavigationBar(this.getWindowManager())) {
            // Worked example: with heightPixels 2000 and 3 pixels per dp, 2000 - 222 - 144 = 1634,
            // and a 126 px navigation bar leaves 1508.
            int fullWidth = ScreenSize.heightPixels - AppSettings.dpToPx(this, 74.0f) - AppSettings.dpToPx(this, 48.0f);
            int rightSpace = AppSettings.getNavigationBarHeight(this.getResources());
            availableWidth = fullWidth - rightSpace;
        } else {
            this.availableWidth = ScreenSize.heightPixels - AppSettings.dpToPx(this, 74.0F) - AppSettings.dpToPx(this, 48.0F);
        }

        // previewWidth must be set before addPreviewView, which sizes the view from it.
        previewWidth = (int) (availableWidth * 0.52);
        try {
            // Any exception while building or filling the preview is printed, and the rest of
            // onCreate still runs.
            addPreviewView();
            refreshPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }

        finishIcon.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        deleteIcon.setOnClickListener(this);
        rootFrame = this.findViewById(android.R.id.content);

        // Posted to the root view's queue, so it runs after onCreate has returned; until
        // layoutReady is set, layout callbacks are ignored.
        rootFrame.post(new LayoutReadyRunnable(this));
        rootFrame.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // Registered under an action built from this app's package name; onReceive also checks
        // that the intent was addressed to this package before closing the applying dialog.
        this.registerReceiver(packageReceiver = new BroadcastReceiver() {
            public final void onReceive(Context context, Intent intent) {
                if (!TextUtils.equals(intent.getPackage(), ThemeApplyActivity.this.getPackageName())) {
                    return;
                }
                ThemeApplyActivity.this.onThemeApplied();
            }
        }, new IntentFilter(this.getPackageName() + "_THEME_APPLY_FINISH_ACTION"));
    }

    // 保证添加页面完成后会调用；进行大小更新
    public final void onGlobalLayout() {
        // Layout callbacks that arrive before layoutReady is set are ignored.
        if (!layoutReady)
            return;
        if (themePreview != null) {
            // Repeats the onCreate computation, so the preview size follows the current navigation
            // bar state.
            if (AppSettings.hasNavigationBar(this.getWindowManager())) {
                int fullWidth = ScreenSize.heightPixels - AppSettings.dpToPx(this, 74.0f) - AppSettings.dpToPx(this, 48.0f);
                int rightSpace = AppSettings.getNavigationBarHeight(this.getResources());
                this.availableWidth = fullWidth - rightSpace;
            } else {
                availableWidth = ScreenSize.heightPixels - AppSettings.dpToPx(this, 74.0F) - AppSettings.dpToPx(this, 48.0F);
            }

            previewWidth = (int) (availableWidth * 0.52);
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) themePreview.getLayoutParams();
            int oldWidth = params.width, oldHeight = params.height;
            // The view is 14dp wider than previewWidth and 1.7778 times as tall plus 40dp; with
            // previewWidth 784 and 3 px per dp, width is 784 + 42 = 826 and height is (int)(784 *
            // 1.7778) + 120 = 1393 + 120 = 1513.
            params.width = previewWidth + AppSettings.dpToPx(this, 14.0f);
            params.height = (int) (previewWidth * 1.7778) + AppSettings.dpToPx(this, 40.0f);
            // Only a new size is laid out: setting the same one would ask for another layout pass,
            // and so on every frame.
            if (params.width != oldWidth || params.height != oldHeight) {
                themePreview.setLayoutParams(params);
            }
        }
    }

    /**
     * Only an applied theme reads the launcher's stored shape, so for other themes
     * currentIconShape stays "" and any picked shape counts as a change.
     */
    protected final void onResume() {
        super.onResume();
        if (themeData.isApplied) {
            currentIconShape = LauncherPrefs.getInstance(this).getString(LauncherPrefs.getDefaultName(this), "internal_icon_shape", "");
        }
    }

    /**
     * Applies the theme shown, reporting the given list position in the broadcast. It first shows
     * a loading dialog that outside touches do not close and that stays until onThemeApplied.
     * Themes with isDownloaded set are applied at once on this thread; installed theme packages
     * are applied from a posted runnable.
     */
    public final void applyTheme(final int position) {
        // iconShape is set to null after a downloaded theme is applied and stays empty until an
        // icon shape is picked, so a repeat tap on an applied theme does nothing.
        if (themeData.isApplied && TextUtils.isEmpty(iconShape)) {
            return;
        }
        applyingDialog = new LoadingDialog(this, R.style.ThemeApplyDialog, R.layout.theme_applying_dialog);
        applyingDialog.setMessage(getString(R.string.applying_theme));
        applyingDialog.show();
        applyingDialog.setCanceledOnTouchOutside(false);

        // The package name is saved through ThemeManager, then the apply and accent broadcasts are
        // sent immediately, both restricted to this app.
        if (themeData.isDownloaded) {
            themeData.isApplied = true;
            ThemeManager.setThemePackageName(this, themeData.packageName);
            ThemeManager.setPrefHadChangeTheme(this);
            String name = themeData.name;
            Intent intent = new Intent(this.getPackageName() + ".ACTION_APPLY_THEME");
            // Carries the untrimmed name; only the wallpaper path below uses the trimmed one.
            intent.putExtra("EXTRA_THEME_FILE_NAME", name);
            intent.putExtra("EXTRA_THEME_PKG", themeData.packageName);
            intent.putExtra("EXTRA_THEME_NAME", themeData.name);
            intent.putExtra("theme_data", themeData);
            intent.putExtra("position", position);
            intent.setPackage(this.getPackageName());
            this.sendBroadcast(intent);
            Intent accentIntent = new Intent(this.getPackageName() + ".ACTION_UPDATE_ACCENT");
            accentIntent.putExtra("EXTRA_THEME_PKG", themeData.packageName);
            accentIntent.setPackage(this.getPackageName());
            this.sendBroadcast(accentIntent);

            name = themeData.name.trim();
            // The wallpaper is looked for first under FileUtils.themesDir and then under
            // ".ThemePlay" on external storage; for example, the name " Blue " looks for themesDir
            // + "Blue/wallpaper.jpg".
            String wallpaperPath = FileUtils.themesDir + name + "/wallpaper.jpg";
            if (FileUtils.exists(wallpaperPath)) {
                if (applyWallpaperCheckBox != null && this.applyWallpaperCheckBox.isChecked()) {
                    // The wallpaper is set through TaskRunner only when the checkbox exists and is
                    // ticked; otherwise the file is not used.
                    TaskRunner.execute(new ApplyWallpaperTask(this, wallpaperPath), new ApplyWallpaperCallback());
                }
            } else {
                try {
                    wallpaperPath = Environment.getExternalStorageDirectory().getPath() + "/.ThemePlay/" + name + "/wallpaper.jpg";
                    if (FileUtils.exists(wallpaperPath)) {
                        if (applyWallpaperCheckBox != null && applyWallpaperCheckBox.isChecked()) {
                            TaskRunner.execute(new ApplyWallpaperTask(this, wallpaperPath), new ApplyWallpaperCallback());
                        }
                    } else {
                        themeData.getClass();
                    }
                } catch (Exception ignored) {
                    themeData.getClass();
                }
            }

            // Null marks the apply as done, so the check at the top ignores a repeat tap.
            this.iconShape = null;
            return;
        }

        // For an installed theme package, the first run sets its wallpaper (when the checkbox is
        // ticked) and returns true, so the runnable reposts itself after 500ms with
        // waitingForPackage set. The second run then returns false and sends the apply broadcast.
        // The theme is therefore applied about 600ms after the tap.
        getWindow().getDecorView().getHandler().postDelayed(new Runnable() {
            public final void run() {
                // Because of the && order, tryApplyWallpaper is only called when the checkbox
                // exists and is ticked.
                if (applyWallpaperCheckBox != null && applyWallpaperCheckBox.isChecked() && tryApplyWallpaper(themeData.packageName)) {
                    waitingForPackage = true;
                    getWindow().getDecorView().getHandler().postDelayed(this, 500L);
                } else {
                    waitingForPackage = false;
                    try {
                        // An applied theme is sent again when an icon shape was picked for it.
                        if (!themeData.isApplied || !TextUtils.isEmpty(iconShape)) {
                            Intent themeIntent = new Intent(getPackageName() + ".ACTION_APPLY_THEME");
                            themeIntent.putExtra("EXTRA_THEME_PKG", themeData.packageName);
                            themeIntent.putExtra("EXTRA_THEME_NAME", themeData.name);
                            // Shape extras are added whenever iconShape is non-null, including ""
                            // when no shape was picked, and fillAllIcons may still be null at that
                            // point.
                            if (iconShape != null) {
                                themeIntent.putExtra("EXTRA_THEME_ICONSHAPE", iconShape);
                                themeIntent.putExtra("EXTRA_THEME_ICONSHAPE_FILL_ALL", fillAllIcons);
                            }
                            themeIntent.setPackage(getPackageName());
                            themeIntent.putExtra("theme_data", themeData);
                            themeIntent.putExtra("position", position);
                            sendBroadcast(themeIntent);
                        }
                        // Marked as applied even when the broadcast was skipped because the theme
                        // was already applied and no icon shape was picked.
                        themeData.isApplied = true;
                    } catch (Exception ignored) {
                    }
                }
            }
        }, 100);
    }

    /**
     * Inflates the preview item, sizes its image with the same formula as onGlobalLayout, and
     * inserts the item as the first child of picContainer. It must run before refreshPreview,
     * since it assigns themePreview.
     */
    private void addPreviewView() {
        View inflatedPreview = View.inflate(this, R.layout.theme_download_theme_pic_item, null);
        themePreview = inflatedPreview.findViewById(R.id.theme_pic);
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) themePreview.getLayoutParams();
        params.width = previewWidth + AppSettings.dpToPx(this, 14.0f);
        params.height = (int) (previewWidth * 1.7778) + AppSettings.dpToPx(this, 40.0f);
        themePreview.setLayoutParams(params);
        // picItemView keeps a reference to the inflated item.
        picContainer.addView(picItemView = inflatedPreview, 0);
    }

    /**
     * Reads the icon shape picker's result. Only a result of -1, which is RESULT_OK, with request
     * code 414 and a non-null data intent is used.
     */
    protected final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1 && requestCode == 414 && data != null) {
            BaseBundle extras = data.getExtras();
            if (extras != null) {
                // The "" default keeps iconShape non-null even when the key is missing, and
                // applyTheme treats "" as no pick.
                iconShape = extras.getString("EXTRA_THEME_ICONSHAPE", "");
                fillAllIcons = data.getBooleanExtra("EXTRA_THEME_ICONSHAPE_FILL_ALL", false);
            }
        }
    }

    /**
     * Undoes the listener and receiver set up in onCreate; unregisterReceiver throws for a
     * receiver that is not registered, so that failure is swallowed.
     */
    protected final void onDestroy() {
        super.onDestroy();
        rootFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        try {
            this.unregisterReceiver(packageReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * Called from the finish broadcast receiver. Only the first call after an apply closes the
     * dialog and shows the toast; later calls find applyingDialog null and do nothing. A failed
     * dismiss is printed, but the field is still cleared, so back works again.
     */
    public final void onThemeApplied() {
        if (applyingDialog != null) {
            try {
                applyingDialog.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            applyingDialog = null;
            ToastHelper.makeText(this, 0, "Theme applied, go back to desktop to use").show();
        }
    }

    /**
     * Set while the runnable in applyTheme waits 500ms after setting the package's wallpaper;
     * tryApplyWallpaper does not set the wallpaper again while this is true.
     */
    private boolean waitingForPackage = false;

    /**
     * Sets the wallpaper named by the package's "theme_wallpaper" string resource and returns true
     * only when it set one. It returns false when the package, string or drawable is missing, when
     * waitingForPackage is already true, or when a call throws, so the caller goes straight to the
     * apply broadcast.
     */
    protected final boolean tryApplyWallpaper(String themePkg) {
        try {
            Resources pkgRes = createPackageContext(themePkg, Context.CONTEXT_IGNORE_SECURITY).getResources();
            int resId = pkgRes.getIdentifier("theme_wallpaper", "string", themePkg);
            if (resId > 0) {
                // The string's value is a drawable's resource name within the theme package.
                String wpResName = (String) pkgRes.getString(resId);
                int wpResId = pkgRes.getIdentifier(wpResName, "drawable", themePkg);
                if (wpResId > 0 && !waitingForPackage) {
                    AppSettings.setWallpaper(this, pkgRes, wpResId);
                    return true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Copies the bitmap into downloadRoot's background through BackgroundHelper; the icon paths,
     * the bundled drawables and the Glide target all use it.
     */
    public final void showBackground(Bitmap bg) {
        BackgroundHelper.setBackground(bg, downloadRoot);
    }

    /**
     * The inflated preview item that addPreviewView added to picContainer.
     */
    private View picItemView;
    ImageView loveIcon;
    /**
     * The like count shown in likeCountText, after onCreate has reconciled it with the stored
     * value.
     */
    int likeCount;
    /**
     * Whether the user liked this theme, read from ThemeManager under the same key as the count.
     */
    boolean isLiked;
}
