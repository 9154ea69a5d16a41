package com.welrovan.theme.store;

import android.app.Activity;
import android.os.Bundle;

import com.a13.launcher.LauncherApplication;

import manager.ThemeManager;

/**
 * The theme and wallpaper store's host screen: the "my themes" page, with the applied theme marked.
 */
public class KKStoreTabHostActivity extends Activity {

    /** The folder the store keeps its downloaded wallpapers in. */
    public static String j = LauncherApplication.getContext().getFilesDir() + "/store";

    /**
     * Built in code with no attributes; the activity passes its lifecycle calls on to it.
     */
    private MineThemeView mineThemeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mineThemeView = new MineThemeView(this, null);
        // The applied theme is set before the view's onCreate, so the list can mark it.
        mineThemeView.setApply(ThemeManager.getThemePackageName(this));
        setContentView(mineThemeView);
        mineThemeView.onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mineThemeView.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is torn down after the activity's own onDestroy.
        mineThemeView.onDestroy();
    }
}
