package com.a13.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrovan.android13.R;

/**
 * Binding of the theme_select_item_layout layout: it has no views or variables to bind; there is nothing to bind.
 */
public abstract class ThemeSelectItemLayoutBinding extends ViewDataBinding {

    protected ThemeSelectItemLayoutBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    public static ThemeSelectItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return DataBindingUtil.inflate(inflater, R.layout.theme_select_item_layout, parent, false);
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
