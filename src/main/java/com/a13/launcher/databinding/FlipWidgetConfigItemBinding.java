package com.a13.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrovan.android13.R;

/**
 * Binding of the flip_widget_config_item layout: its views, no variables; there is nothing to bind.
 */
public abstract class FlipWidgetConfigItemBinding extends ViewDataBinding {

    public final android.widget.ImageView widgetDelete;

    public final android.widget.TextView widgetTitle;

    public final android.widget.FrameLayout widgetPreview;

    public final android.widget.ImageView widgetEdit;

    protected FlipWidgetConfigItemBinding(Object bindingComponent, View root, android.widget.ImageView widgetDelete, android.widget.TextView widgetTitle, android.widget.FrameLayout widgetPreview, android.widget.ImageView widgetEdit) {
        super(bindingComponent, root, 0);
        this.widgetDelete = widgetDelete;
        this.widgetTitle = widgetTitle;
        this.widgetPreview = widgetPreview;
        this.widgetEdit = widgetEdit;
    }

    public static FlipWidgetConfigItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return DataBindingUtil.inflate(inflater, R.layout.flip_widget_config_item, parent, false);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
