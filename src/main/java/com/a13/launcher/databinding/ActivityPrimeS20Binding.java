package com.a13.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrovan.android13.R;

/**
 * Binding of the activity_prime_s20 layout: it has no views or variables to bind; there is nothing to bind.
 */
public abstract class ActivityPrimeS20Binding extends ViewDataBinding {

    protected ActivityPrimeS20Binding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    public static ActivityPrimeS20Binding inflate(LayoutInflater inflater, ViewGroup parent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_prime_s20, parent, false);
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
