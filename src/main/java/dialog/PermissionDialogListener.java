/*
 * Dialog button listener that, for permission code 1, asks the toggle's context, cast to an
 * Activity, for the Bluetooth connect permission with request code 1. Any other code does nothing.
 */
package dialog;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;

import com.a13.launcher.switchwidget.SwitchTemplate;

/**
 * "Got it" on a permission tip: asks for the permission the toggle needs (1: Bluetooth).
 */
public final class PermissionDialogListener implements DialogInterface.OnClickListener {

    private final SwitchTemplate mTemplate;
    private final int mPermission;

    public PermissionDialogListener(SwitchTemplate template, int permission) {
        mTemplate = template;
        mPermission = permission;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The permission request uses request code 1.
        if (mPermission == 1) {
            ((Activity) mTemplate.getContext()).requestPermissions(new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 1);
        }
    }
}
