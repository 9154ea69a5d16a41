/*
 * Describes a built-in analog clock widget through fixed values: its layout, label, default and
 * minimum spans, preview, icon and resize mode. The label is read through the application context
 * on each call.
 */
package com.a13.launcher.widget.custom;

import android.appwidget.AppWidgetProviderInfo;

import com.a13.launcher.CustomAppWidget;
import com.a13.launcher.LauncherApplication;
import com.welrovan.android13.R;

/**
 * Built-in analog clock entry: a 2x2 {@link SamsungClockView} in one of eight themes.
 */
public final class SamsungClockWidget implements CustomAppWidget {
    @Override
    public int getWidgetLayout() {
        return R.layout.samsung_clock_widget;
    }

    @Override
    public String getLabel() {
        return LauncherApplication.getContext().getString(R.string.analog_clock);
    }

    @Override
    public int getSpanX() {
        // Default size of two cells by two, in grid cells.
        return 2;
    }

    @Override
    public int getSpanY() {
        return 2;
    }

    @Override
    public int getMinSpanX() {
        return 1;
    }

    @Override
    public int getMinSpanY() {
        return 1;
    }

    @Override
    public int getPreviewImage() {
        // The preview and the icon use the same drawable.
        return R.drawable.clock_theme_ic_1_preview;
    }

    @Override
    public int getIcon() {
        return R.drawable.clock_theme_ic_1_preview;
    }

    @Override
    public int getResizeMode() {
        return AppWidgetProviderInfo.RESIZE_NONE;
    }
}
