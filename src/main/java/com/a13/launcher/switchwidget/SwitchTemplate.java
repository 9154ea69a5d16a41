package com.a13.launcher.switchwidget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * One toggle of the switch widget: its name, its state (an index into its icons), and what a tap does.
 */
public abstract class SwitchTemplate {

    private final SettingSwitchActivity mActivity;
    protected String name;
    private int mStat;

    protected SwitchTemplate(SettingSwitchActivity activity) {
        mActivity = activity;
    }

    public Context getContext() {
        return mActivity;
    }

    public abstract String getName();

    /** The state last set; templates that read a system setting answer from it. */
    public int getStat() {
        return mStat;
    }

    /** Records the state the toggle moved to and shows it. */
    public void setStat(int stat) {
        // Stored before onStatChange, so a subclass reading getStat there sees the new state.
        mStat = stat;
        onStatChange(stat);
    }

    public abstract void onCreate(SwitchViewImageView view);

    public abstract void onDestroy();

    public abstract void onLongTap();

    public abstract void onStatChange(int stat);

    public abstract void onTap();

    /**
     * Whether this app may change system settings; when it may not, the screen that grants it opens.
     */
    protected boolean canWriteSettings() {
        // Answers true at once when permission is held. Otherwise it answers false even when the
        // grant screen opened, since the user has yet to grant it.
        if (Settings.System.canWrite(mActivity)) return true;
        try {
            mActivity.startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                    Uri.parse("package:" + mActivity.getPackageName())));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return false;
    }

    /** Opens a system settings screen; false when none handles it. */
    protected boolean openSettings(String action) {
        try {
            // Started from the activity, so no new-task flag is needed.
            mActivity.startActivity(new Intent(action));
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
