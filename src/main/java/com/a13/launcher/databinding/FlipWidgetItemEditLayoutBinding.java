/*
 * Abstract binding of flip_widget_item_edit_layout that exposes seven plain View fields, numbered
 * after their layout ids widget_config_color_item1 to 7. They are typed as View, so callers must
 * cast them for anything a View lacks. The concrete subclass finds the views and passes them in
 * order. inflate builds the binding through DataBindingUtil without attaching it to parent.
 */
package com.a13.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.welrovan.android13.R;

/**
 * Binding of the flip_widget_item_edit_layout layout: its views, no variables; there is nothing to bind.
 */
public abstract class FlipWidgetItemEditLayoutBinding extends StaticBinding {

    public final android.view.View widgetConfigColorItem1;

    public final android.view.View widgetConfigColorItem2;

    public final android.view.View widgetConfigColorItem3;

    public final android.view.View widgetConfigColorItem4;

    public final android.view.View widgetConfigColorItem5;

    public final android.view.View widgetConfigColorItem6;

    public final android.view.View widgetConfigColorItem7;

    /**
     * Parameter order is field order 1 to 7. A subclass passing the views in another order would
     * silently swap fields, since all share one type.
     */
    protected FlipWidgetItemEditLayoutBinding(Object bindingComponent, View root, android.view.View widgetConfigColorItem1, android.view.View widgetConfigColorItem2, android.view.View widgetConfigColorItem3, android.view.View widgetConfigColorItem4, android.view.View widgetConfigColorItem5, android.view.View widgetConfigColorItem6, android.view.View widgetConfigColorItem7) {
        super(bindingComponent, root);
        this.widgetConfigColorItem1 = widgetConfigColorItem1;
        this.widgetConfigColorItem2 = widgetConfigColorItem2;
        this.widgetConfigColorItem3 = widgetConfigColorItem3;
        this.widgetConfigColorItem4 = widgetConfigColorItem4;
        this.widgetConfigColorItem5 = widgetConfigColorItem5;
        this.widgetConfigColorItem6 = widgetConfigColorItem6;
        this.widgetConfigColorItem7 = widgetConfigColorItem7;
    }

    public static FlipWidgetItemEditLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return DataBindingUtil.inflate(inflater, R.layout.flip_widget_item_edit_layout, parent, false);
    }
}
