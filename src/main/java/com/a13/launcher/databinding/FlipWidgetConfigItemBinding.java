/*
 * Abstract binding of flip_widget_config_item that exposes its four id-bearing views as final
 * fields. The concrete subclass finds the views and passes them in. Callers use these fields
 * instead of findViewById.
 */
package com.a13.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.welrovan.android13.R;

/**
 * Binding of the flip_widget_config_item layout: its views, no variables; there is nothing to bind.
 */
public abstract class FlipWidgetConfigItemBinding extends StaticBinding {

    public final android.widget.ImageView widgetDelete;

    public final android.widget.TextView widgetTitle;

    public final android.widget.FrameLayout widgetPreview;

    public final android.widget.ImageView widgetEdit;

    /**
     * Views arrive already looked up, in the parameter order the subclass uses. This constructor
     * only stores them and checks none for null.
     */
    protected FlipWidgetConfigItemBinding(Object bindingComponent, View root, android.widget.ImageView widgetDelete, android.widget.TextView widgetTitle, android.widget.FrameLayout widgetPreview, android.widget.ImageView widgetEdit) {
        super(bindingComponent, root);
        this.widgetDelete = widgetDelete;
        this.widgetTitle = widgetTitle;
        this.widgetPreview = widgetPreview;
        this.widgetEdit = widgetEdit;
    }

    public static FlipWidgetConfigItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the caller must add the returned root to parent itself.
        return DataBindingUtil.inflate(inflater, R.layout.flip_widget_config_item, parent, false);
    }
}
