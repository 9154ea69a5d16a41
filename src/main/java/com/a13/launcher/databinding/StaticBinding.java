package com.a13.launcher.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * A binding that only holds its layout's views: it has no variables, so there is never anything to bind.
 */
public abstract class StaticBinding extends ViewDataBinding {

    protected StaticBinding(Object bindingComponent, View root) {
        // There are 0 observable fields, so no field listeners are ever registered.
        super(bindingComponent, root, 0);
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
        // Returning false tells the caller that this layout does not use the variable.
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
