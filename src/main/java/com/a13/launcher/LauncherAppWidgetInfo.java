package com.a13.launcher;

import android.content.ComponentName;

/**
 * A widget placed on the workspace: its provider, kind (4 a system widget, 5 a custom one) and cell spans.
 */
public class LauncherAppWidgetInfo {

    public final ComponentName providerName;
    public final int itemType;
    public int spanX;
    public int spanY;
    public int minSpanX;
    public int minSpanY;

    /**
     * Spans start at 0 until set; only the provider and the kind are fixed.
     */
    public LauncherAppWidgetInfo(ComponentName providerName, int itemType) {
        this.providerName = providerName;
        this.itemType = itemType;
    }
}
