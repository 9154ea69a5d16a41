/*
 * Hosts three wallpaper pages (latest, live wallpaper list and categories) in a ViewPager, with a
 * tab indicator kept in step through selectTab. The latest and live wallpaper pages receive
 * lifecycle calls forwarded from the activity, and a broadcast receiver is registered in onCreate
 * and unregistered in onDestroy. When pendingUpdate is set, the next onStart refreshes the latest
 * and category pages once. The package name decides whether the 3D wallpaper button is shown and
 * sets the static isWinnerLauncher flag.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.welrovan.android13.R;
import com.welrovan.theme.store.config.WpaperConfigService;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import adapter.ViewsPagerAdapter;
import util.ActivityCleaner;
import util.WallpaperRepository;

public class WallpaperTabActivity extends Activity implements ViewPager.OnPageChangeListener {
    WallpaperLatestView latestView;
    /**
     * Read and cleared in onStart; it is package-private, so other classes in this package can set
     * it.
     */
    boolean pendingUpdate;

    private TabView tabView;
    private WallpaperCategoryView categoryView;

    private ViewPager viewPager;
    /**
     * Page order matches the tab indices 0, 1 and 2 added in onCreate.
     */
    private ArrayList<View> pages = new ArrayList();
    private ThemeTab tabIndicator;

    private boolean isPieLauncher, isMiLauncher, isNote10Launcher;
    private boolean show3dButton;
    private ImageView wallpaper3dButton;

    /**
     * Index of the shown page. Because it is updated before setCurrentItem, a page-selected
     * callback caused by that call finds the same index and returns, so the pager and the
     * indicator do not call each other in a loop.
     */
    private int currentPage;
    protected final void selectTab(int index) {
        if (currentPage != index && viewPager != null) {
            currentPage = index;
            viewPager.setCurrentItem(currentPage);
            tabIndicator.setCurrentTab(currentPage);
        }
    }
    private BroadcastReceiver broadcastReceiver;
    public static boolean isWinnerLauncher;
    /** Whether a tapped wallpaper opens the crop screen rather than the set screen. */
    public static boolean useCropper;

    /**
     * All results go to the live wallpaper page only.
     */
    protected final void onActivityResult(int i10, int i11, Intent intent) {
        tabView.onActivityResult(i10, i11, intent);
    }

    protected final void onCreate(Bundle savedInstance) {
        WallpaperRepository.init();
        super.onCreate(savedInstance);
        setContentView(R.layout.play_wallpaper_activity);
        // 1 is SCREEN_ORIENTATION_PORTRAIT.
        setRequestedOrientation(1);

        latestView = new WallpaperLatestView(this, null);
        latestView.onCreate();

        tabView = (TabView) LayoutInflater.from(this).inflate(R.layout.livewallpaper_list, null);
        tabView.onCreate();

        categoryView = new WallpaperCategoryView(this, null, 0);
        categoryView.onCreate();

        Window window = getWindow();
        if (window != null) {
            // Removes the window background so that only the pages draw behind the content.
            window.setBackgroundDrawable(null);
        }

        this.tabIndicator = (ThemeTab) findViewById(R.id.indicator_layout);
        this.viewPager = findViewById(R.id.viewpage);

        pages.add(this.latestView);
        tabIndicator.addTab(0, getString(R.string.play_wallpaper_tab_latest), new LatestTabClickListener(this));
        pages.add(tabView);
        tabIndicator.addTab(1, getString(R.string.play_wallpaper_tab_live_wallpaper), new LiveWallpaperTabClickListener(this));
        pages.add(categoryView);
        tabIndicator.addTab(2, getString(R.string.play_wallpaper_tab_categories), new CategoryTabClickListener(this));

        Intent intent = getIntent();
        // A value of 1 opens the live wallpaper tab; any other value, or a missing extra, opens
        // the latest tab.
        int current_theme = intent.getIntExtra("EXTRA_CURRENT_THEME", 0);
        if (current_theme == 1) {
            currentPage = 1;
        } else {
            currentPage = 0;
        }

        this.viewPager.setAdapter(new ViewsPagerAdapter(pages));
        this.viewPager.setCurrentItem(currentPage);
        tabIndicator.setCurrentTab(currentPage);
        this.viewPager.addOnPageChangeListener(this);

        isPieLauncher = "launcher.pie.launcher".equals(getPackageName());
        isMiLauncher = "launcher.mi.launcher.v2".equals(getPackageName());
        isNote10Launcher = "launcher.note10.launcher".equals(getPackageName());
        boolean isD3D = "launcher.d3d.launcher".equals(getPackageName());
        // Exactly four package names show the 3D wallpaper button; for all others it keeps its
        // layout visibility and gets no click listener.
        if (isPieLauncher || isMiLauncher || isNote10Launcher || isD3D) {
            show3dButton = true;
        }

        isWinnerLauncher = "com.winner.launcher".equals(getPackageName());

        wallpaper3dButton = findViewById(R.id.wallpaper3d_button);
        if (show3dButton) {
            wallpaper3dButton.setVisibility(View.VISIBLE);
            wallpaper3dButton.setOnClickListener(new Wallpaper3dClickListener(this));
        }

        // Called after the adapter is set, so the indicator is bound to a pager that already has
        // its pages.
        this.tabIndicator.setViewPager(this.viewPager);

        broadcastReceiver = new WallpaperOnlineReceiver(this);
        registerReceiver(broadcastReceiver, new IntentFilter("com.welrovan.theme_WALLPAPER_ONLINE_ACTION"));

        // A failure to start the config service is ignored, so the screen still opens.
        try {
            WpaperConfigService.start(this);
        } catch (Exception e) {
        }

    }

    protected final void onDestroy() {
        super.onDestroy();
        if (this.latestView != null) {
            this.latestView.onDestroy();
        }
        if (this.tabView != null) {
            this.tabView.onDestroy();
        }

        // Paired with the registration in onCreate.
        unregisterReceiver(broadcastReceiver);

        ActivityCleaner.afterDestroy(this);
    }

    @Override
    public final void onPageScrollStateChanged(int i10) {
    }

    @Override
    public final void onPageScrolled(int i10, float f2, int i11) {
    }

    @Override
    public final void onPageSelected(int i10) {
        selectTab(i10);
    }

    protected final void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    protected final void onResume() {
        super.onResume();
        if (tabView != null) {
            this.tabView.onResume();
        }

        MobclickAgent.onResume(this);

    }

    protected final void onStart() {
        super.onStart();
        if (this.latestView != null) {
            this.latestView.onStart();
        }
        if (this.tabView != null) {
            this.tabView.onStart();
        }

        // Refreshes only once per set flag, because the flag is cleared right after.
        if (pendingUpdate) {
            latestView.update();
            categoryView.update();

            pendingUpdate = false;
        }
    }

    protected final void onStop() {
        super.onStop();
    }
}
