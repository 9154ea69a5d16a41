package com.a13.launcher;

import android.app.Application;
import android.content.Context;

import com.welrovan.editlib.EditInfoActivity;

import app.blur.WallpaperBlurManager;
import display.ScreenSize;

public class LauncherApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set before the calls below, so getContext() already works for them; it is null
        // before onCreate().
        sContext = getApplicationContext();
        // made here, on the main thread, so that its handler posts there whoever asks for it first
        WallpaperBlurManager.getInstance(sContext);
        ScreenSize.init(sContext);
        EditInfoActivity.initStoragePaths(sContext, null);
    }

    public static Context getContext() {
        return sContext;
    }
}
