package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Asks whether to leave without applying the change: OK runs the confirm listener, Cancel stays.
 */
public class ConfirmDialog {
    private final AlertDialog.Builder builder;

    public ConfirmDialog(Context context) {
        builder = new AlertDialog.Builder(context)
                .setMessage(android.R.string.dialog_alert_title)
                .setNegativeButton(android.R.string.cancel, null);
    }

    public void setOnConfirmListener(DialogInterface.OnClickListener listener) {
        // Call this before show, because the builder takes the button when it builds.
        builder.setPositiveButton(android.R.string.ok, listener);
    }

    public void show() {
        // Each call builds and shows a new dialog.
        builder.show();
    }
}
