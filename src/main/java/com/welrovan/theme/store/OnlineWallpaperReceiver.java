/*
 * Calls the category grid screen's refresh each time this receiver gets a broadcast; the intent's
 * action and extras are not read, and it keeps no state.
 */
package com.welrovan.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A new catalogue came: the category grid reloads.
 */
final class OnlineWallpaperReceiver extends BroadcastReceiver {
    private final WallpaperEachCategoryActivity activity;

    OnlineWallpaperReceiver(WallpaperEachCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.refresh();
    }
}
