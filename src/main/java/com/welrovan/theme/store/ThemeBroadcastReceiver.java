package com.welrovan.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import bean.ThemeDataBean;
import manager.ThemeManager;

/**
 * The "my themes" page's receiver: "uninstall_theme" removes the theme it names; the apply action records the
 * applied theme, moves the applied mark to it and tells the detail screen that applying has finished.
 */
final class ThemeBroadcastReceiver extends BroadcastReceiver {
    private final MineThemeView view;

    ThemeBroadcastReceiver(MineThemeView view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any action other than the uninstall one is taken to be the apply action.
        if ("uninstall_theme".equals(intent.getAction())) {
            // A missing position extra becomes 0.
            MineThemeView.uninstallTheme(view, intent.getStringExtra("uninstall_pkg"),
                    intent.getIntExtra("uninstall_position", 0), intent.getStringExtra("uninstall_name"));
            return;
        }
        String packageName = intent.getStringExtra("EXTRA_THEME_PKG");
        ThemeManager.setThemePackageName(context, packageName);
        view.setApply(packageName);
        // Locked on the list so no other thread changes it while the marks are rewritten. Code
        // that changes the list must lock on it too.
        synchronized (view.mThemeDataList) {
            for (Object theme : view.mThemeDataList) {
                ((ThemeDataBean) theme).isApply = view.checkIsApply(((ThemeDataBean) theme).themePackageName);
            }
        }
        view.applyFinished();
        // The action name starts with the app's package, and setPackage keeps the broadcast inside
        // this app.
        Intent finished = new Intent(context.getPackageName() + "_THEME_APPLY_FINISH_ACTION");
        finished.setPackage(context.getPackageName());
        context.sendBroadcast(finished);
    }
}
