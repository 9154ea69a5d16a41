package com.welrovan.theme.store;

/**
 * Closes the category grid's loading dialog when the catalogue did not come in time.
 */
final class RefreshTimeoutTask implements Runnable {
    private final WallpaperEachCategoryActivity activity;

    RefreshTimeoutTask(WallpaperEachCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This closes the dialog without checking whether the catalogue has since arrived.
        WallpaperEachCategoryActivity.dismissLoadingDialog(activity);
    }
}
