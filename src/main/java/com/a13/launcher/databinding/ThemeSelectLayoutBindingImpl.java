/*
 * Concrete binding for theme_select_layout, with no id-mapped views or variables.
 */
package com.a13.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ThemeSelectLayoutBindingImpl extends ThemeSelectLayoutBinding {

    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    public ThemeSelectLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, VIEWS_WITH_IDS));
    }

    private ThemeSelectLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // setRootTag records this binding on the root view, so DataBindingUtil.getBinding can
        // later find it there.
        root.setTag(null);
        setRootTag(root);
    }
}
