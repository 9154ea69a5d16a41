package com.welrovan.theme.store;

import android.view.View;

/**
 * Opens the categories page of the wallpaper store.
 */
final class CategoryTabClickListener implements View.OnClickListener {
    private final WallpaperTabActivity activity;

    CategoryTabClickListener(WallpaperTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(2);
    }
}
