package com.a13.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.welrovan.android13.R;

/**
 * Binding of the theme_select_item_layout layout: it has no views or variables to bind; there is nothing to bind.
 */
public abstract class ThemeSelectItemLayoutBinding extends StaticBinding {

    protected ThemeSelectItemLayoutBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ThemeSelectItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The root is not attached; the caller adds it to the parent, which only supplies layout
        // parameters.
        return DataBindingUtil.inflate(inflater, R.layout.theme_select_item_layout, parent, false);
    }
}
