/*
 * Describes a flip-clock entry for the launcher's own widget list in one of three fixed sizes. The
 * constructor picks the cell spans from the size constant and stores them in a
 * LauncherAppWidgetInfo. The span and minimum-span getters read those stored values back. The
 * preview image is chosen by matching the stored spans, and resizing is turned off, so each size
 * keeps the footprint it was built with.
 */
package com.a13.launcher.widget.custom;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;

import androidx.annotation.Keep;

import com.a13.launcher.CustomAppWidget;
import com.a13.launcher.LauncherAppWidgetInfo;
import com.welrovan.android13.R;

@Keep
public class FlipWidget implements CustomAppWidget {
    public static final int SIZE_SMALL = 0;
    public static final int SIZE_MEDIUM = 1;
    public static final int SIZE_LARGE = 2;

    Context mContext;
    LauncherAppWidgetInfo mInfo;

    /**
     * size must be one of the three SIZE constants. Any other value matches no case, leaves mInfo
     * null, and the span getters would then throw.
     */
    public FlipWidget(Context context, int size) {
        mContext = context;
        switch (size) {
            case SIZE_MEDIUM:
                mInfo = new LauncherAppWidgetInfo(new ComponentName(context, FlipWidget.class), 5);
                // Minimum spans are set equal to the spans; with RESIZE_NONE the widget stays at
                // exactly this footprint.
                mInfo.spanX = 4;
                mInfo.spanY = 1;
                mInfo.minSpanX = 4;
                mInfo.minSpanY = 1;
                break;
            case SIZE_LARGE:
                mInfo = new LauncherAppWidgetInfo(new ComponentName(context, FlipWidget.class), 5);
                mInfo.spanX = 4;
                mInfo.spanY = 2;
                mInfo.minSpanX = 4;
                mInfo.minSpanY = 2;
                break;
            case SIZE_SMALL:
                mInfo = new LauncherAppWidgetInfo(new ComponentName(context, FlipWidget.class), 5);
                mInfo.spanX = 2;
                mInfo.spanY = 2;
                mInfo.minSpanX = 2;
                mInfo.minSpanY = 2;
                break;
        }
    }

    @Override
    public int getIcon() {
        return R.drawable.weather_update_image;
    }

    public LauncherAppWidgetInfo getInfo() {
        return mInfo;
    }

    @Override
    public String getLabel() {
        // The label is read from resources on each call, so it follows the current locale.
        return mContext.getResources().getString(R.string.flip_widget_label);
    }

    @Override
    public int getMinSpanX() {
        return mInfo.minSpanX;
    }

    @Override
    public int getMinSpanY() {
        return mInfo.minSpanY;
    }

    @Override
    public int getPreviewImage() {
        // Traced by size: SIZE_SMALL gives 2x2 and the 2x2 preview, SIZE_MEDIUM gives 4x1 and the
        // 4x1 preview, and SIZE_LARGE gives 4x2, matches neither test and falls through to the 4x2
        // preview.
        if (mInfo.spanX == 2 && mInfo.spanY == 2) {
            return R.drawable.widget_preview_flipwidget_2x2;
        } else if (mInfo.spanX == 4 && mInfo.spanY == 1) {
            return R.drawable.widget_preview_flipwidget_4x1;
        }
        return R.drawable.widget_preview_flipwidget_4x2;
    }

    @Override
    public int getResizeMode() {
        // With no resize mode, getSpanX and getSpanY fix the placed size.
        return AppWidgetProviderInfo.RESIZE_NONE;
    }

    @Override
    public int getSpanX() {
        return mInfo.spanX;
    }

    @Override
    public int getSpanY() {
        return mInfo.spanY;
    }

    @Override
    public int getWidgetLayout() {
        return R.layout.flip_widget;
    }
}
