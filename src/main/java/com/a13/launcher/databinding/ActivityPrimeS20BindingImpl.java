/*
 * Concrete binding for activity_prime_s20. No view ids are mapped, so nothing is bound, and
 * construction only records the binding on the root view.
 */
package com.a13.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityPrimeS20BindingImpl extends ActivityPrimeS20Binding {

    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    public ActivityPrimeS20BindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, VIEWS_WITH_IDS));
    }

    private ActivityPrimeS20BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        root.setTag(null);
        setRootTag(root);
    }
}
