/*
 * Copies the dock label switch into SettingData and accepts the change. Returning true also lets
 * the preference store the value itself.
 */
package com.a13.launcher.setting.fragment;

import android.preference.Preference;

import com.a13.launcher.setting.data.SettingData;

/**
 * Dock labels: kept where the dock reads them.
 */
final class DockLabelChangeListener implements Preference.OnPreferenceChangeListener {

    private final DockPreFragment mFragment;

    DockLabelChangeListener(DockPreFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The cast assumes a two-state preference whose new value is a Boolean.
        SettingData.setShowDockAppLabel(mFragment.getActivity(), (Boolean) newValue);
        return true;
    }
}
