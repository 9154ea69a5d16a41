package com.welrovan.theme.store;

import com.a13.launcher.LauncherApplication;

import app.blur.WallpaperBlurManager;
import task.TaskRunner;

/**
 * After a theme's wallpaper was set, the blurred copy of the wallpaper is made again.
 */
final class ApplyWallpaperCallback implements TaskRunner.Callback<Boolean> {

    @Override
    public void onComplete(Boolean applied) {
        // A null or false result means no wallpaper was set, so the blur is left as it is.
        if (Boolean.TRUE.equals(applied)) {
            WallpaperBlurManager.getInstance(LauncherApplication.getContext()).scheduleUpdate();
        }
    }
}
