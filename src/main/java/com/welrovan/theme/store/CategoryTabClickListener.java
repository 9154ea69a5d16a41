package com.welrovan.theme.store;

/**
 * Opens the categories page of the wallpaper store.
 */
final class CategoryTabClickListener extends LatestTabClickListener {

    CategoryTabClickListener(WallpaperTabActivity activity) {
        // Page 2 is categories; 0 is latest and 1 is live wallpapers.
        super(activity, 2);
    }
}
