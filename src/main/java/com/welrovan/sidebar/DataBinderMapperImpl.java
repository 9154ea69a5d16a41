/*
 * Answers data binding's lookup with a SidebarStorageMemoryBinding for
 * sidebar_storage_memory_layout and null for every other layout id, so only that card is bound
 * through this mapper.
 */
package com.welrovan.sidebar;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrovan.android13.R;

import o3.SidebarStorageMemoryBinding;

/**
 * The sidebar's mapper: the storage and memory card.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return layoutId == R.layout.sidebar_storage_memory_layout ? new SidebarStorageMemoryBinding(view, component) : null;
    }
}
