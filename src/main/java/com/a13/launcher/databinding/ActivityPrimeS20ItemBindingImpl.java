/*
 * Concrete binding for activity_prime_s20_item, with no id-mapped views or variables.
 */
package com.a13.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityPrimeS20ItemBindingImpl extends ActivityPrimeS20ItemBinding {

    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    public ActivityPrimeS20ItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, VIEWS_WITH_IDS));
    }

    private ActivityPrimeS20ItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // setRootTag then stores this binding on the root view, where DataBindingUtil.getBinding
        // finds it later.
        root.setTag(null);
        setRootTag(root);
    }
}
