/*
 * Concrete binding for flip_widget_config_item. It looks up the layout's four id-bearing views
 * once, at construction, and hands them to the parent's fields.
 */
package com.a13.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.welrovan.android13.R;

public class FlipWidgetConfigItemBindingImpl extends FlipWidgetConfigItemBinding {

    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        // Each id maps to a slot in the bindings array. Slot 0 is not used here, so slots run 1 to
        // 4 and the array is sized 5.
        VIEWS_WITH_IDS.put(R.id.widget_delete, 1);
        VIEWS_WITH_IDS.put(R.id.widget_title, 2);
        VIEWS_WITH_IDS.put(R.id.widget_preview, 3);
        VIEWS_WITH_IDS.put(R.id.widget_edit, 4);
    }

    public FlipWidgetConfigItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEWS_WITH_IDS));
    }

    private FlipWidgetConfigItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's type in the layout, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.FrameLayout) bindings[3], (android.widget.ImageView) bindings[4]);
        root.setTag(null);
        setRootTag(root);
    }
}
