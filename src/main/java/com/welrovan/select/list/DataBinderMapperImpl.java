/*
 * Answers data binding's lookup with an AppItemBindingImpl for the app_item layout and null for
 * any other layout id, so only that row gets a generated binding here.
 */
package com.welrovan.select.list;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrovan.android13.R;

import app.binding.AppItemBindingImpl;

/**
 * The app selection list's mapper: the app_item row.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return layoutId == R.layout.app_item ? new AppItemBindingImpl(view, component) : null;
    }
}
