package com.a13.launcher.setting.fragment;

import android.preference.Preference;

/**
 * Dock background: its list opens as usual.
 */
final class DockPreFragment$1 implements Preference.OnPreferenceClickListener {

    DockPreFragment$1(DockPreFragment fragment) {
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        return false;
    }
}
