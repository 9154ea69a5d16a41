package iconstore;

import android.widget.CompoundButton;

import com.welrovan.editlib.EditInfoActivity;

/**
 * "Apply in drawer": whether the edit also reaches the app in the drawer.
 */
public final class LauncherCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final EditInfoActivity mActivity;

    public LauncherCheckListener(EditInfoActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Passes the checked state straight on; the activity keeps the setting, not this listener.
        EditInfoActivity.setApplyInDrawer(mActivity, isChecked);
    }
}
