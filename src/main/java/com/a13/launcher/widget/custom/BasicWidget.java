/*
 * A FrameLayout base for launcher widget views that holds a public widget id and offers
 * size-update and type-update hooks with empty bodies, so subclasses may override them.
 */
package com.a13.launcher.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BasicWidget extends FrameLayout {
    public BasicWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Public and never set in this class; it keeps its default of 0 until outside code assigns it.
     */
    public int widgetId;

    public BasicWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void updateAppWidgetSize() {}

    public void updateType(String type) {

    }
}
