package com.a13.launcher.widget;

import android.os.Bundle;

import com.a13.launcher.PendingAddItemInfo;

/**
 * A widget picked to be added: custom widgets are of kind 5, system widgets of kind 4.
 */
public class PendingAddWidgetInfo extends PendingAddItemInfo {

    public final LauncherAppWidgetProviderInfo info;
    public final Bundle bindOptions = new Bundle();

    public PendingAddWidgetInfo(LauncherAppWidgetProviderInfo info) {
        this.info = info;
        // The kind is fixed here from isCustomWidget, so that flag must be set before
        // construction.
        this.itemType = info.isCustomWidget ? 5 : 4;
        this.componentName = info.provider;
    }
}
