package com.welrovan.theme.store;

import android.view.View;

/**
 * Opens the live wallpaper page of the wallpaper store.
 */
final class LiveWallpaperTabClickListener implements View.OnClickListener {
    private final WallpaperTabActivity activity;

    LiveWallpaperTabClickListener(WallpaperTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(1);
    }
}
