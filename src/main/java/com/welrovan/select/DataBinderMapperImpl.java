package com.welrovan.select;

import androidx.databinding.DataBinderMapper;

/**
 * The data binding mapper of this module; it maps none of the program's layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
}
