package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

/**
 * Stand-in for the databinding adapters library (not served): it maps no layout of its own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
}
