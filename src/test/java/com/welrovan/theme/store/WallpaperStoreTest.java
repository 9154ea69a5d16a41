/*
 * Robolectric tests for the wallpaper store screens against a local catalogue server. Before each
 * test the catalogue is served, the cropper is switched off and the wallpaper folder is cleared;
 * the server stops after each test. sea parses one catalogue entry whose images resolve to that
 * server, and page finds a pager child by class. The tests cover the store tabs and pages, the
 * category grid filled on the online broadcast, the set screen's slider, download and lock screen
 * wallpaper, and the cropper's mode choice, home screen wallpaper and reset.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welrovan.android13.R;
import com.welrovan.cropper.CropImageView;
import com.welrovan.theme.store.config.WpaperConfigService;
import com.welrovan.theme.store.server.CatalogueServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.blur.WallpaperBlurManager;
import model.WallpaperData;
import util.WallpaperRepository;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperStoreTest {
    private CatalogueServer server;

    @Before
    public void serve() throws Exception {
        server = Catalogue.serve();
        // With useCropper false, a grid item opens WallpaperSetActivity; one test sets it to true
        // to reach the cropper.
        WallpaperTabActivity.useCropper = false;
        WallpaperRepository.wallpaperDir = null; // each screen prepares the folder it keeps wallpapers in
    }

    @After
    public void stop() {
        server.stop();
    }

    private static WallpaperData sea() {
        // The relative paths are joined to the store server set in serve, so the screens download
        // these images from the local server.
        return WallpaperRepository.parseWallpapers("{\"wallpapers\": [{\"name\": \"Sea\", \"image\": \"images/sea.png\","
                + " \"thumbnail\": \"images/sea_thumb.png\"}]}").get(0);
    }

    private static WallpaperManager wallpaperManager() {
        return WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Pager children are searched by class rather than taken by index; null is returned when no
     * child matches.
     */
    private static View page(ViewPager pager, Class<?> kind) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (kind.isInstance(pager.getChildAt(i))) return pager.getChildAt(i);
        }
        return null;
    }

    @Test
    public void storeTabsShowTheLatestWallpapersAndTheCategories() throws Exception {
        ActivityController<WallpaperTabActivity> controller = Robolectric.buildActivity(WallpaperTabActivity.class).setup();
        WallpaperTabActivity activity = controller.get();
        RecyclerView latest = activity.findViewById(R.id.wallpaper_item_rv);
        Catalogue.settle(() -> latest.getAdapter() != null && latest.getAdapter().getItemCount() > 0);
        assertEquals(2, latest.getAdapter().getItemCount()); // Sea and Night are flagged latest
        assertEquals(View.GONE, activity.findViewById(R.id.wallpaper3d_button).getVisibility());

        ThemeTab tabs = activity.findViewById(R.id.indicator_layout);
        ViewPager pager = activity.findViewById(R.id.viewpage);
        // Clicking tab 2 moves the pager, and moving the pager selects the matching tab.
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());
        pager.setCurrentItem(1);
        assertTrue(tabs.getChildAt(1).isSelected());
        ListView live = (ListView) ((LiveWallpaperView) page(pager, LiveWallpaperView.class)).getChildAt(0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.particle_wallpaper),
                live.getAdapter().getItem(0).toString());
        // The first live item, the particle wallpaper, starts the platform's live wallpaper change
        // screen.
        shadowOf(live).performItemClick(0);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER,
                shadowOf(activity).getNextStartedActivity().getAction());

        // the category page reads the catalogue at the store's next start
        controller.pause().stop().start();
        pager.setCurrentItem(2);
        ListView categories = (ListView) ((WallpaperCategoryView) page(pager, WallpaperCategoryView.class)).getChildAt(0);
        // The catalogue has two categories, listed as Nature then City.
        assertEquals(2, categories.getAdapter().getCount());
        assertEquals("Nature", categories.getAdapter().getItem(0));
        assertEquals("City", categories.getAdapter().getItem(1));
        shadowOf(categories).performItemClick(1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperEachCategoryActivity.class.getName(), next.getComponent().getClassName());
        // The chosen category name is passed as the wallpaper_data extra.
        assertEquals("City", next.getStringExtra("wallpaper_data"));
    }

    @Test
    public void categoryGridFillsOnTheOnlineBroadcastAndOpensTheSetOrCropScreen() throws Exception {
        WallpaperEachCategoryActivity activity = Robolectric.buildActivity(WallpaperEachCategoryActivity.class,
                new Intent().putExtra("wallpaper_data", " nature ")).setup().get();
        GridView grid = activity.findViewById(R.id.photo_grid);
        assertEquals(0, grid.getAdapter().getCount());
        // The grid stays empty until the config service's online broadcast delivers the catalogue.
        WpaperConfigService.start(activity);
        Catalogue.settle(() -> grid.getAdapter().getCount() > 0);
        assertEquals(2, grid.getAdapter().getCount()); // Sea and Forest; Night is in City

        // The grid creates its item views only after measure and layout, and performItemClick
        // needs them.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        // Item 1 is Forest; it opens the set screen carrying that WallpaperData.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent set = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperSetActivity.class.getName(), set.getComponent().getClassName());
        assertEquals("Forest", ((WallpaperData) set.getSerializableExtra("wallpaper_data")).name);
        WallpaperTabActivity.useCropper = true;
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(WallpaperCropperActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void setScreenZoomsWithTheSliderAndSetsTheLockScreenWallpaper() throws Exception {
        WallpaperData sea = sea();
        WallpaperSetActivity activity = Robolectric.buildActivity(WallpaperSetActivity.class,
                new Intent().putExtra("wallpaper_data", sea)).setup().get();
        TransformSetImageView image = activity.findViewById(R.id.set_wallpaper_largeImageview);
        Catalogue.settle(() -> image.getDrawable() != null
                && activity.findViewById(R.id.progressBar1).getVisibility() == View.GONE);
        // Once the download ends, the progress bar is at 100 and hidden.
        assertEquals(100, ((ProgressBar) activity.findViewById(R.id.progressBar1)).getProgress()); // download progress

        SlideButton slider = activity.findViewById(R.id.slide_button);
        slider.layout(0, 0, 220, 20); // track from x 10 to 210
        long now = SystemClock.uptimeMillis();
        // A press at x 160 on a track from 10 to 210 gives (160 - 10) / 200 = 0.75, so the
        // progress is 75 and the image scale is 0.75.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 160, 10, 0));
        assertEquals(75, slider.getProgress());
        assertEquals(0.75f, image.getScale(), 0.001f);
        activity.setSlideProgress(0.2f); // a pinch to 0.2 moves the slider along
        // A scale of 0.2 moves the slider to 20.
        assertEquals(20, slider.getProgress());

        activity.findViewById(R.id.wallpaperset).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(1); // lock screen
        View waiting = activity.findViewById(R.id.watting);
        Catalogue.settle(() -> waiting.getVisibility() == View.INVISIBLE); // the task's end
        // The downloaded Sea.png is kept in the wallpaper folder; the set task also saves Sea.jpg.
        assertTrue(new File(WallpaperRepository.wallpaperDir, "Sea.png").exists());
        assertNotNull(shadowOf(wallpaperManager()).getBitmap(WallpaperManager.FLAG_LOCK));
        // Choosing the lock screen sets FLAG_LOCK only.
        assertNull(shadowOf(wallpaperManager()).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertTrue(new File(WallpaperRepository.wallpaperDir, "Sea.jpg").exists());
        // A blurred copy of the wallpaper is made in the background after the set.
        Catalogue.settle(() -> WallpaperBlurManager.getInstance(activity).blurredWallpaper != null);
        assertNotNull(WallpaperBlurManager.getInstance(activity).blurredWallpaper);

        // A folder that can't be made loses only the local copy.
        WallpaperRepository.wallpaperDir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone/wallpaper").getPath();
        // The parent folder gone does not exist; the call returns without throwing and writes no
        // Sea.jpg.
        WallpaperSetActivity.saveBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "Sea");
        assertFalse(new File(WallpaperRepository.wallpaperDir, "Sea.jpg").exists());
    }

    private static File image(String name, int width, int height) throws Exception {
        // Writes a blank PNG of the given size into the cache directory and returns the file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void cropModeFollowsTheImageShapeAndHomeSetLeavesTheLockScreen() throws Exception {
        File narrow = image("narrow.png", 300, 600);
        // 800 / 600 is at least 2:3: scroll over two screen widths
        assertTrue(((RadioButton) Robolectric.buildActivity(WallpaperCropperActivity.class,
                new Intent().setData(Uri.fromFile(image("wide.png", 800, 600)))).setup().get()
                .findViewById(R.id.scroll_type)).isChecked());
        WallpaperCropperActivity activity = Robolectric.buildActivity(WallpaperCropperActivity.class,
                new Intent().setData(Uri.fromFile(narrow))).setup().get();
        // 300 / 600 is below 2:3: slight scroll
        assertTrue(((RadioButton) activity.findViewById(R.id.static_scroll_type)).isChecked());
        CropImageView crop = activity.findViewById(R.id.CropImageView);
        // The crop view is laid out at 600 by 600 before the overlay is set up, so the crop
        // rectangle can be computed.
        crop.layout(0, 0, 600, 600);
        crop.initCropOverlay();
        ((RadioButton) activity.findViewById(R.id.static_type)).setChecked(true);
        Bitmap cropped = crop.getCroppedImage();
        assertEquals(cropped.getHeight() * display.ScreenSize.width / display.ScreenSize.height, cropped.getWidth(), 2);

        activity.findViewById(R.id.wallpaperset).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0); // home screen
        File kept = new File(KKStoreTabHostActivity.j, "narrow.png"); // the store's folder
        // Waits until the home screen copy appears in KKStoreTabHostActivity.j, which is written
        // once the set has run.
        Catalogue.settle(kept::exists);
        assertNotNull(shadowOf(wallpaperManager()).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // Choosing the home screen sets FLAG_SYSTEM only.
        assertNull(shadowOf(wallpaperManager()).getBitmap(WallpaperManager.FLAG_LOCK));
        assertTrue(kept.exists());

        // a web wallpaper: reset keeps the loaded image
        WallpaperCropperActivity web = Robolectric.buildActivity(WallpaperCropperActivity.class,
                new Intent().putExtra("wallpaper_data", sea())).setup().get();
        CropImageView webCrop = web.findViewById(R.id.CropImageView);
        Catalogue.settle(() -> webCrop.getDrawable() != null);
        // For a web wallpaper, the fresh button leaves the downloaded image in the crop view.
        web.findViewById(R.id.fresh).performClick();
        assertNotNull(webCrop.getDrawable());
    }
}
