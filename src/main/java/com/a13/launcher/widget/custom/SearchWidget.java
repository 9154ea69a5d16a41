/*
 * Describes a fixed search widget for the launcher's widget list: its layout, label, preview and
 * icon images, and a default size of four cells wide by one high that can be resized in both
 * directions down to one cell.
 */
package com.a13.launcher.widget.custom;

import android.appwidget.AppWidgetProviderInfo;

import com.a13.launcher.CustomAppWidget;
import com.welrovan.android13.R;

public final class SearchWidget implements CustomAppWidget {
    @Override
    public final int getWidgetLayout() {
        return R.layout.app_custom_search_widget;
    }

    @Override
    public final String getLabel() {
        return "Search";
    }

    @Override
    public final int getSpanX() {
        return 4;
    }

    @Override
    public final int getSpanY() {
        return 1;
    }

    @Override
    public final int getMinSpanX() {
        return 1;
    }

    @Override
    public final int getMinSpanY() {
        return 1;
    }

    @Override
    public final int getPreviewImage() {
        return R.drawable.search_preview_icon;
    }

    @Override
    public final int getIcon() {
        return R.drawable.weather_update_image;
    }

    @Override
    public final int getResizeMode() {
        return AppWidgetProviderInfo.RESIZE_BOTH;
    }
}
