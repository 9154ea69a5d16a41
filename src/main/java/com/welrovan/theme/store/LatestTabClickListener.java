package com.welrovan.theme.store;

import android.view.View;

/**
 * Opens a page of the wallpaper store: this one the latest page; the other tabs' listeners pass their own page.
 */
class LatestTabClickListener implements View.OnClickListener {
    private final WallpaperTabActivity activity;
    private final int page;

    LatestTabClickListener(WallpaperTabActivity activity) {
        // Page 0 is latest; the subclasses pass 1 and 2.
        this(activity, 0);
    }

    LatestTabClickListener(WallpaperTabActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(page);
    }
}
