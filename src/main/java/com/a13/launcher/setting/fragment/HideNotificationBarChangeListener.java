/*
 * Enables or disables the transparency and dark icon options when the notification bar is hidden
 * or shown, and accepts the change.
 */
package com.a13.launcher.setting.fragment;

import android.preference.Preference;
import android.preference.TwoStatePreference;

/**
 * Hidden notification bar: its transparency and icon colour no longer apply.
 */
final class HideNotificationBarChangeListener implements Preference.OnPreferenceChangeListener {

    private final TwoStatePreference mDarkIcons;
    private final TwoStatePreference mTransparent;

    HideNotificationBarChangeListener(TwoStatePreference darkIcons, TwoStatePreference transparent) {
        mDarkIcons = darkIcons;
        mTransparent = transparent;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean hidden = (Boolean) newValue;
        mTransparent.setEnabled(!hidden);
        // Example: showing the bar while it is transparent keeps dark icons disabled; showing it
        // while opaque enables them.
        mDarkIcons.setEnabled(!hidden && !mTransparent.isChecked());
        return true;
    }
}
