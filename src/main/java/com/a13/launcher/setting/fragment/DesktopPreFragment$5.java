package com.a13.launcher.setting.fragment;

import android.preference.Preference;

/**
 * Darker overlay on the desktop: kept as chosen.
 */
final class DesktopPreFragment$5 implements Preference.OnPreferenceChangeListener {

    DesktopPreFragment$5(DesktopPreFragment fragment) {
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        return true;
    }
}
