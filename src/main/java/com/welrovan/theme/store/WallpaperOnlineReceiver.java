package com.welrovan.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A new catalogue came: the latest page shows it now, the category page at the store's next start.
 */
final class WallpaperOnlineReceiver extends BroadcastReceiver {
    private final WallpaperTabActivity activity;

    WallpaperOnlineReceiver(WallpaperTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.latestView.update();
        // The category page is only flagged here, to be reloaded by the activity at its next
        // start.
        activity.pendingUpdate = true;
    }
}
