package com.a13.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.welrovan.android13.R;

/**
 * Binding of the activity_prime_s20 layout: it has no views or variables to bind; there is nothing to bind.
 */
public abstract class ActivityPrimeS20Binding extends StaticBinding {

    protected ActivityPrimeS20Binding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ActivityPrimeS20Binding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The root is not attached: the caller adds it to the parent, which only supplies layout
        // parameters here.
        return DataBindingUtil.inflate(inflater, R.layout.activity_prime_s20, parent, false);
    }
}
