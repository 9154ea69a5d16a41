/*
 * Click listener that asks the wallpaper tab screen to start the platform's live wallpaper
 * chooser; the clicked view is not used.
 */
package com.welrovan.theme.store;

import android.app.WallpaperManager;
import android.content.Intent;
import android.view.View;

/**
 * The 3D wallpaper button: opens the platform's live wallpaper chooser.
 */
final class Wallpaper3dClickListener implements View.OnClickListener {
    private final WallpaperTabActivity activity;

    Wallpaper3dClickListener(WallpaperTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
    }
}
