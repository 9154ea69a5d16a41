/*
 * Wraps SwitchCompat so that one listener hears about each real change of the checked state;
 * calling setChecked with the current value notifies nobody.
 */
package com.material.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * A switch that tells its {@link OnCheckListener} of every change of state.
 */
public class Switch extends SwitchCompat {

    public interface OnCheckListener {
        void onCheck(Switch view);
    }

    private OnCheckListener mListener;

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckListener(OnCheckListener listener) {
        mListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Compared before super.setChecked, because afterwards isChecked already returns the new
        // value and changed would always be false.
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        if (changed && mListener != null) {
            mListener.onCheck(this);
        }
    }
}
