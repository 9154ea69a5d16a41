package com.a13.launcher;

/**
 * A widget built into the launcher: the layout it inflates on the workspace and its catalogue entry.
 */
public interface CustomAppWidget {
    /**
     * A layout resource id, inflated by Launcher.inflateCustomWidget.
     */
    int getWidgetLayout();

    String getLabel();

    int getSpanX();

    int getSpanY();

    int getMinSpanX();

    int getMinSpanY();

    int getPreviewImage();

    int getIcon();

    int getResizeMode();
}
