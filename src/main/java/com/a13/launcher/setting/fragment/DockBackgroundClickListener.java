/*
 * Returning false leaves the click to the preference's default handling; the fragment passed in is
 * not stored.
 */
package com.a13.launcher.setting.fragment;

import android.preference.Preference;

/**
 * Dock background: its list opens as usual.
 */
final class DockBackgroundClickListener implements Preference.OnPreferenceClickListener {

    DockBackgroundClickListener(DockPreFragment fragment) {
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        return false;
    }
}
