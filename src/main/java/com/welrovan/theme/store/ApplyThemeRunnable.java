package com.welrovan.theme.store;

import android.content.Intent;

import bean.ThemeDataBean;

/**
 * Applies the fallback theme (list entry 1) when it is an installed theme app: its wallpaper first, then the
 * apply broadcast.
 */
final class ApplyThemeRunnable implements Runnable {
    private final MineThemeView view;

    ApplyThemeRunnable(MineThemeView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Expects the list to hold at least two entries.
        ThemeDataBean fallback = (ThemeDataBean) view.mThemeDataList.get(1);
        // The wallpaper is set before the broadcast goes out.
        view.needApplyWallpaper(fallback.themePackageName);
        // The action carries this app's package name, and setPackage keeps the broadcast within
        // this app.
        Intent intent = new Intent(view.mContext.getPackageName() + ".ACTION_APPLY_THEME");
        intent.putExtra("EXTRA_THEME_PKG", fallback.themePackageName);
        intent.putExtra("EXTRA_THEME_NAME", fallback.themeName);
        intent.setPackage(view.mContext.getPackageName());
        view.mContext.sendBroadcast(intent);
    }
}
