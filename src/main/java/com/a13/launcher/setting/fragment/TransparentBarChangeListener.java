package com.a13.launcher.setting.fragment;

import android.preference.Preference;
import android.preference.TwoStatePreference;

/**
 * Transparent notification bar: dark icons can be chosen only on an opaque bar.
 */
final class TransparentBarChangeListener implements Preference.OnPreferenceChangeListener {

    private final TwoStatePreference mDarkIcons;

    TransparentBarChangeListener(TwoStatePreference darkIcons) {
        mDarkIcons = darkIcons;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Turning transparency on disables dark icons, and turning it off enables them. The
        // hidden-bar state is not consulted here.
        mDarkIcons.setEnabled(!(Boolean) newValue);
        return true;
    }
}
