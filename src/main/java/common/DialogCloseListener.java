package common;

import android.app.Activity;
import android.view.View;

/**
 * Closes a dialog-style activity; the flags are the activity's own (0: none).
 */
public final class DialogCloseListener implements View.OnClickListener {

    private final Activity mActivity;
    public DialogCloseListener(Activity activity, int flags) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // The activity finishes whichever view was clicked.
        mActivity.finish();
    }
}
