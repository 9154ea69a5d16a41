package com.a13.launcher.model;

import com.a13.launcher.widget.LauncherAppWidgetProviderInfo;

/**
 * One widget of the catalogue with its label.
 */
public class WidgetItem {

    public final LauncherAppWidgetProviderInfo widgetInfo;
    public final String label;

    /**
     * The label is the text shown on the widget's picker row.
     */
    public WidgetItem(LauncherAppWidgetProviderInfo widgetInfo, String label) {
        this.widgetInfo = widgetInfo;
        this.label = label;
    }
}
