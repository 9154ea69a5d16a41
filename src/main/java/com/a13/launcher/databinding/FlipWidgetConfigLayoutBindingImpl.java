/*
 * Concrete binding for flip_widget_config_layout. The static table maps seven view ids to slots 1
 * to 7. mapBindings walks the inflated tree once to fill an eight-entry array. The private
 * constructor then casts slots 1 to 7 into the parent's fields.
 */
package com.a13.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.welrovan.android13.R;

public class FlipWidgetConfigLayoutBindingImpl extends FlipWidgetConfigLayoutBinding {

    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.flip_widget_container, 1);
        VIEWS_WITH_IDS.put(R.id.widget_edit_panel_container, 2);
        VIEWS_WITH_IDS.put(R.id.empty_widget_tv, 3);
        VIEWS_WITH_IDS.put(R.id.add_widget, 4);
        VIEWS_WITH_IDS.put(R.id.widget_done, 5);
        VIEWS_WITH_IDS.put(R.id.widget_cfg_progress, 6);
        VIEWS_WITH_IDS.put(R.id.widget_rv, 7);
    }

    public FlipWidgetConfigLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        // The count 8 must stay one above the highest slot in VIEWS_WITH_IDS. Adding an id means
        // changing its table entry, this count and the cast list together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEWS_WITH_IDS));
    }

    private FlipWidgetConfigLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (com.a13.launcher.flip.FlipWidgetPickerView) bindings[1], (android.widget.FrameLayout) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5], (android.widget.ProgressBar) bindings[6], (com.a13.launcher.flip.DragRecyclerView) bindings[7]);
        root.setTag(null);
        setRootTag(root);
    }
}
