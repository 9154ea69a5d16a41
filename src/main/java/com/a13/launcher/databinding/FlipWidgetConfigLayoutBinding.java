/*
 * Abstract binding of flip_widget_config_layout. It exposes seven views of the widget
 * configuration screen as final fields, including a custom picker container and a DragRecyclerView
 * list. The concrete subclass sets these fields once, and callers reach the views through them.
 * inflate creates the binding through DataBindingUtil.
 */
package com.a13.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.welrovan.android13.R;

/**
 * Binding of the flip_widget_config_layout layout: its views, no variables; there is nothing to bind.
 */
public abstract class FlipWidgetConfigLayoutBinding extends StaticBinding {

    public final com.a13.launcher.flip.FlipWidgetPickerView flipWidgetContainer;

    public final android.widget.FrameLayout widgetEditPanelContainer;

    public final android.widget.TextView emptyWidgetTv;

    public final android.widget.TextView addWidget;

    public final android.widget.TextView widgetDone;

    public final android.widget.ProgressBar widgetCfgProgress;

    /**
     * This is a DragRecyclerView, so its rows can be moved only after enableDrag is called, and
     * removed only after enableSwipe.
     */
    public final com.a13.launcher.flip.DragRecyclerView widgetRv;

    protected FlipWidgetConfigLayoutBinding(Object bindingComponent, View root, com.a13.launcher.flip.FlipWidgetPickerView flipWidgetContainer, android.widget.FrameLayout widgetEditPanelContainer, android.widget.TextView emptyWidgetTv, android.widget.TextView addWidget, android.widget.TextView widgetDone, android.widget.ProgressBar widgetCfgProgress, com.a13.launcher.flip.DragRecyclerView widgetRv) {
        super(bindingComponent, root);
        this.flipWidgetContainer = flipWidgetContainer;
        this.widgetEditPanelContainer = widgetEditPanelContainer;
        this.emptyWidgetTv = emptyWidgetTv;
        this.addWidget = addWidget;
        this.widgetDone = widgetDone;
        this.widgetCfgProgress = widgetCfgProgress;
        this.widgetRv = widgetRv;
    }

    public static FlipWidgetConfigLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The root is not attached to parent; the caller adds it.
        return DataBindingUtil.inflate(inflater, R.layout.flip_widget_config_layout, parent, false);
    }
}
