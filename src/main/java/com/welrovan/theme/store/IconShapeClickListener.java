package com.welrovan.theme.store;

import android.content.Intent;
import android.view.View;

import com.extra.iconshape.activity.IconShapeSettingActivity;

/**
 * Opens the icon shape picker, whose choice comes back to the theme screen as request 414.
 */
final class IconShapeClickListener implements View.OnClickListener {
    private final ThemeApplyActivity activity;

    IconShapeClickListener(ThemeApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Started from the activity, not a plain context, so the result comes back to it.
        activity.startActivityForResult(new Intent(activity, IconShapeSettingActivity.class), 414);
    }
}
