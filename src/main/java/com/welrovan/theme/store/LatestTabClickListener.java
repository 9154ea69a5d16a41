package com.welrovan.theme.store;

import android.view.View;

/**
 * Opens the latest page of the wallpaper store.
 */
final class LatestTabClickListener implements View.OnClickListener {
    private final WallpaperTabActivity activity;

    LatestTabClickListener(WallpaperTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(0);
    }
}
