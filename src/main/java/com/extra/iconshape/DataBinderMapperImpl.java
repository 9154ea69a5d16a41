/*
 * Maps a layout id to its generated binding for the icon shape module.
 */
package com.extra.iconshape;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrovan.android13.R;

import iconshape.databinding.AdaptiveIconBindingImpl;

/**
 * The icon shape module's mapper: the activity_adaptiveicon layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Only activity_adaptiveicon gets a binding; any other id gives null.
        return layoutId == R.layout.activity_adaptiveicon ? new AdaptiveIconBindingImpl(view, component) : null;
    }
}
