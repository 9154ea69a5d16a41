package com.welrovan.theme.store;

import android.app.Activity;

import com.a13.launcher.LauncherApplication;

/**
 * The theme and wallpaper store's host screen.
 */
public class KKStoreTabHostActivity extends Activity {

    /** The folder the store keeps its downloaded wallpapers in. */
    public static String j = LauncherApplication.getContext().getFilesDir() + "/store";
}
