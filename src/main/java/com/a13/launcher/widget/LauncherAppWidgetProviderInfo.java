package com.a13.launcher.widget;

import android.appwidget.AppWidgetProviderInfo;

/**
 * A widget provider: a system one, or one of the launcher's own custom widgets.
 */
public class LauncherAppWidgetProviderInfo extends AppWidgetProviderInfo {

    /**
     * True marks the launcher's own widgets, which PendingAddWidgetInfo turns into item type 5.
     */
    public boolean isCustomWidget;
}
