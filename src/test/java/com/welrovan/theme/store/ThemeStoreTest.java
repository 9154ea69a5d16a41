/*
 * Robolectric tests for the theme store's My Themes grid and its theme screen, run against a local
 * catalogue server. Before each test the catalogue is served and an Ocean theme folder with a
 * wallpaper.jpg is placed in the themes directory, so Ocean counts as downloaded; the server is
 * stopped after each test. broadcasts filters the broadcasts recorded by the application. The
 * tests cover listing, applying through a broadcast, opening, uninstalling a downloaded theme and
 * an installed theme app, and the theme screen's like, apply, icon shape, delete and built-in
 * preview behaviour.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.a13.launcher.TestApps;
import com.a13.launcher.theme.LauncherThemeUtil;
import com.welrovan.android13.R;
import com.welrovan.theme.store.server.CatalogueServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import bean.ThemeDataBean;
import manager.ThemeManager;
import model.ThemeData;
import util.FileUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeStoreTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private CatalogueServer server;
    private File ocean;

    @Before
    public void downloadOcean() throws Exception {
        server = Catalogue.serve();
        // The folder name is the theme name the grid shows for this downloaded theme.
        ocean = new File(FileUtils.themesDir + "Ocean");
        ocean.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(ocean, "wallpaper.jpg"))) {
            // A 90 by 160 JPEG is placed as the theme's wallpaper image.
            Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @After
    public void stop() {
        server.stop();
    }

    private List<Intent> broadcasts(String action) {
        // The shadow application records every sendBroadcast; only intents with the given action
        // are kept, in the order they were sent.
        return shadowOf(app).getBroadcastIntents().stream().filter(i -> action.equals(i.getAction()))
                .collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void myThemesListsBuiltInAndDownloadedThemesAndFallsBackWhenTheAppliedOneIsDeleted() throws Exception {
        KKStoreTabHostActivity host = Robolectric.buildActivity(KKStoreTabHostActivity.class).setup().get();
        GridView grid = host.findViewById(R.id.grid_view);
        // Four entries are expected: three ahead of the downloaded Ocean, which is last at index
        // 3.
        Catalogue.settle(() -> grid.getAdapter().getCount() == 4);
        assertEquals("Ocean", ((ThemeDataBean) grid.getAdapter().getItem(3)).themeName);
        // A load on a worker leaves the list the grid reads alone; the UI thread takes its result.
        View mine = grid;
        while (!(mine instanceof MineThemeView)) mine = (View) mine.getParent();
        MineThemeView themes = (MineThemeView) mine;
        // The iterator is taken before the worker load, and next() is called after the load; it
        // goes through only if the worker left the list's structure unchanged.
        java.util.Iterator<?> reading = themes.mThemeDataList.iterator();
        Thread load = new Thread(() -> MineThemeView.loadThemes(themes));
        load.start();
        load.join();
        reading.next();
        // A supplier that is always true skips the wait loop, so settle just idles the main looper
        // once and runs the result the worker posted.
        Catalogue.settle(() -> true);
        assertEquals(4, grid.getAdapter().getCount());

        String applyAction = app.getPackageName() + ".ACTION_APPLY_THEME";
        // The apply broadcast names the theme package; the grid then marks Ocean as applied, and
        // the launcher records it as its theme.
        app.sendBroadcast(new Intent(applyAction).putExtra("EXTRA_THEME_PKG", "com.welrovan.theme.Ocean"));
        Catalogue.settle(() -> ((ThemeDataBean) grid.getAdapter().getItem(3)).isApply);
        assertEquals("com.welrovan.theme.Ocean", LauncherThemeUtil.getThemePackageName(app, false)); // the launcher's
        assertEquals(1, broadcasts(app.getPackageName() + "_THEME_APPLY_FINISH_ACTION").size());
        TextView cell = (TextView) grid.getAdapter().getView(3, null, grid);
        // An applied cell is prefixed with a check mark and a space.
        assertEquals("\u2713 Ocean", cell.getText().toString());
        cell.performClick();
        // Clicking the cell opens the theme screen with a ThemeData extra; onlineId 7 comes from
        // the served catalogue.
        ThemeData opened = (ThemeData) shadowOf(host).getNextStartedActivity().getSerializableExtra("theme_data");
        assertTrue(opened.isApplied && opened.isDownloaded);
        assertEquals("7", opened.onlineId);

        // Uninstalling a downloaded theme carries its grid position and name; the grid drops it,
        // the folder is deleted and the applied theme falls back to the built-in entry at index 1.
        app.sendBroadcast(new Intent("uninstall_theme").putExtra("uninstall_pkg", "com.welrovan.theme.Ocean")
                .putExtra("uninstall_position", 3).putExtra("uninstall_name", "Ocean"));
        Catalogue.settle(() -> grid.getAdapter().getCount() == 3 && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ocean.exists());
        assertEquals("com.oro.launcher.o.round", ThemeManager.getThemePackageName(app)); // list entry 1
        assertTrue(((ThemeDataBean) grid.getAdapter().getItem(1)).isApply);

        // an installed theme app is handed to the platform's uninstaller
        TestApps.install(app, "com.example.theme", "com.example.theme.Main", "Theme");
        // For a package that is installed as an app, uninstalling starts ACTION_DELETE with a
        // package: URI instead of removing a folder.
        app.sendBroadcast(new Intent("uninstall_theme").putExtra("uninstall_pkg", "com.example.theme"));
        Catalogue.settle(() -> true);
        Intent uninstall = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.theme", uninstall.getDataString());
    }

    @Test
    public void themeScreenLikesAppliesWithItsWallpaperAndDeletes() throws Exception {
        ThemeData data = new ThemeData();
        data.name = "Ocean";
        data.packageName = "com.welrovan.theme.Ocean";
        data.isDownloaded = true;
        data.onlineId = "7";
        data.onlineLikeCount = 12;
        // The preview is fetched from the local server, and the screen's background is set after
        // it loads.
        data.previewUrl = "http://localhost:" + server.getPort() + "/images/ocean_preview.png";
        ThemeApplyActivity activity = Robolectric.buildActivity(ThemeApplyActivity.class,
                new Intent().putExtra("theme_data", data).putExtra("position", 3)).setup().get();
        // The preview loads in the background and appears as a BitmapDrawable.
        Catalogue.settle(() -> activity.themePreview.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        assertNotNull(activity.findViewById(R.id.download_root).getBackground());

        TextView likes = activity.findViewById(R.id.theme_like_num);
        assertEquals("12", likes.getText().toString());
        // Liking raises 12 to 13, and both the count and the liked flag are stored per theme name.
        activity.findViewById(R.id.theme_like).performClick();
        assertEquals("13", likes.getText().toString());
        assertEquals(13, ThemeManager.getThemeLikeNum(app, 12, "Ocean"));
        assertTrue(ThemeManager.getThemeIsLike(app, "Ocean"));

        // Apply shows a dialog, sends ACTION_APPLY_THEME with the package and one
        // ACTION_UPDATE_ACCENT, and sets the system wallpaper in the background.
        activity.findViewById(R.id.theme_download_button).performClick();
        Dialog applying = ShadowDialog.getLatestDialog();
        assertTrue(applying.isShowing());
        assertEquals("com.welrovan.theme.Ocean",
                broadcasts(app.getPackageName() + ".ACTION_APPLY_THEME").get(0).getStringExtra("EXTRA_THEME_PKG"));
        assertEquals(1, broadcasts(app.getPackageName() + ".ACTION_UPDATE_ACCENT").size());
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(app);
        Catalogue.settle(() -> shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        assertNotNull(shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // The dialog stays up until the finish broadcast, sent to this package, arrives.
        app.sendBroadcast(new Intent(app.getPackageName() + "_THEME_APPLY_FINISH_ACTION").setPackage(app.getPackageName()));
        Catalogue.settle(() -> !applying.isShowing());
        assertFalse(applying.isShowing());

        // Delete sends uninstall_theme with the position 3 and name from its launch intent, then
        // finishes the screen.
        activity.findViewById(R.id.delete).performClick();
        Intent delete = broadcasts("uninstall_theme").get(0);
        assertEquals(3, delete.getIntExtra("uninstall_position", -1));
        assertEquals("Ocean", delete.getStringExtra("uninstall_name"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anIconShapeForTheAppliedThemeAppIsSentAndEndsTheApplying() throws Exception {
        TestApps.install(app, "com.example.theme", "com.example.theme.Main", "Theme");
        ThemeData data = new ThemeData();
        data.name = "Theme";
        data.packageName = "com.example.theme";
        data.isApplied = true;
        ThemeApplyActivity activity = Robolectric.buildActivity(ThemeApplyActivity.class,
                new Intent().putExtra("theme_data", data)).setup().get();
        // Request code 414 with result -1 (RESULT_OK) hands the screen an icon shape, which the
        // next apply carries in ACTION_APPLY_THEME.
        activity.onActivityResult(414, -1, new Intent().putExtra("EXTRA_THEME_ICONSHAPE", "circle"));
        activity.findViewById(R.id.theme_download_button).performClick();
        Dialog applying = ShadowDialog.getLatestDialog();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the apply runs 100 ms later
        assertEquals("circle", broadcasts(app.getPackageName() + ".ACTION_APPLY_THEME").get(0).getStringExtra("EXTRA_THEME_ICONSHAPE"));
        app.sendBroadcast(new Intent(app.getPackageName() + "_THEME_APPLY_FINISH_ACTION").setPackage(app.getPackageName()));
        Catalogue.settle(() -> !applying.isShowing());
        assertFalse(applying.isShowing());
    }

    @Test
    public void builtInThemeShowsItsBundledPreviewAndCannotBeDeleted() {
        ThemeData data = new ThemeData();
        data.name = "Native";
        data.packageName = "com.oro.launcher.Native";
        data.isDownloaded = true;
        ThemeApplyActivity activity = Robolectric.buildActivity(ThemeApplyActivity.class,
                new Intent().putExtra("theme_data", data)).setup().get();
        assertNotNull(activity.themePreview.getDrawable());
        // A built-in theme shows a bundled preview without a server and hides the delete icon.
        assertEquals(View.GONE, activity.deleteIcon.getVisibility());
    }
}
