/*
 * Serves as a confirm dialog's button handler: a tap closes the dialog it came from and then
 * finishes the theme activity, whatever button index arrives.
 */
package com.welrovan.theme.store;

import android.content.DialogInterface;

import dialog.ConfirmDialog;

/**
 * Leaving the theme screen without applying was confirmed.
 */
final class ExitConfirmListener implements DialogInterface.OnClickListener {
    private final ThemeApplyActivity activity;
    private final ConfirmDialog dialog;

    ExitConfirmListener(ThemeApplyActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        activity.finish();
    }
}
