/*
 * Binds the ACCELEROMETER_ROTATION system setting to the shared 0/1 toggle: 0 locks rotation and
 * shows the off icon, and 1 turns on auto-rotate.
 */
package com.a13.launcher.switchwidget.switchtemplate;

import android.provider.Settings;

import com.a13.launcher.switchwidget.SettingSwitchActivity;
import com.welrovan.android13.R;

/**
 * Auto-rotate (1) or a locked rotation (0).
 */
public final class TiltlockSwitch extends SystemSettingSwitch {

    public TiltlockSwitch(SettingSwitchActivity activity) {
        super(activity, Settings.System.ACCELEROMETER_ROTATION, R.string.switch_tiltlockswitch,
                R.drawable.switch_tiltlock_off, R.drawable.switch_tiltlock_on);
    }
}
