/*
 * Binds the SCREEN_BRIGHTNESS_MODE system setting to the shared 0/1 toggle, with the manual icon
 * for 0 and the automatic icon for 1.
 */
package com.a13.launcher.switchwidget.switchtemplate;

import android.provider.Settings;

import com.a13.launcher.switchwidget.SettingSwitchActivity;
import com.welrovan.android13.R;

/**
 * Screen brightness: manual (0) or automatic (1).
 */
public final class BrightnessSwitch extends SystemSettingSwitch {

    public BrightnessSwitch(SettingSwitchActivity activity) {
        super(activity, Settings.System.SCREEN_BRIGHTNESS_MODE, R.string.switch_brightnessswitch,
                R.drawable.switch_brightness_manual, R.drawable.switch_brightness_auto);
    }
}
