package com.welrovan.theme.store;

/**
 * Opens the live wallpaper page of the wallpaper store.
 */
final class LiveWallpaperTabClickListener extends LatestTabClickListener {

    LiveWallpaperTabClickListener(WallpaperTabActivity activity) {
        // Page 1 is live wallpapers.
        super(activity, 1);
    }
}
