/*
 * Concrete binding for flip_widget_item_edit_layout. Seven view ids map to slots 1 to 7.
 * mapBindings fills an eight-entry array from the inflated root, and the constructor passes slots
 * 1 to 7 to the parent in order.
 */
package com.a13.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.welrovan.android13.R;

public class FlipWidgetItemEditLayoutBindingImpl extends FlipWidgetItemEditLayoutBinding {

    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.widget_config_color_item1, 1);
        VIEWS_WITH_IDS.put(R.id.widget_config_color_item2, 2);
        VIEWS_WITH_IDS.put(R.id.widget_config_color_item3, 3);
        VIEWS_WITH_IDS.put(R.id.widget_config_color_item4, 4);
        VIEWS_WITH_IDS.put(R.id.widget_config_color_item5, 5);
        VIEWS_WITH_IDS.put(R.id.widget_config_color_item6, 6);
        VIEWS_WITH_IDS.put(R.id.widget_config_color_item7, 7);
    }

    public FlipWidgetItemEditLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        // 8 is the array length: the highest slot, 7, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEWS_WITH_IDS));
    }

    private FlipWidgetItemEditLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A cast to View cannot fail, so a view missing from the layout shows up as a null field,
        // not an exception.
        super(bindingComponent, root, (android.view.View) bindings[1], (android.view.View) bindings[2], (android.view.View) bindings[3], (android.view.View) bindings[4], (android.view.View) bindings[5], (android.view.View) bindings[6], (android.view.View) bindings[7]);
        root.setTag(null);
        setRootTag(root);
    }
}
