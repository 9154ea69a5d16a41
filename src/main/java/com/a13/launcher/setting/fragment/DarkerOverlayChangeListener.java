package com.a13.launcher.setting.fragment;

import android.preference.Preference;

/**
 * Darker overlay on the desktop: kept as chosen.
 */
final class DarkerOverlayChangeListener implements Preference.OnPreferenceChangeListener {

    DarkerOverlayChangeListener(DesktopPreFragment fragment) {
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Returning true lets the preference store the new value. Nothing else happens here.
        return true;
    }
}
