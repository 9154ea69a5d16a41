package com.welrovan.auto.wallpaper.settings;

import android.widget.CompoundButton;

import com.welrovan.editlib.EditInfoActivity;

/**
 * A check box of the icon editor; kind 1 puts the icon on a white background.
 */
public final class ResetCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final EditInfoActivity mActivity;
    private final int mKind;

    public ResetCheckListener(EditInfoActivity activity, int kind) {
        mActivity = activity;
        mKind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Other kinds are accepted but do nothing; kind 1 passes the box's new state.
        if (mKind == 1) {
            EditInfoActivity.setIconBackground(mActivity, isChecked);
        }
    }
}
