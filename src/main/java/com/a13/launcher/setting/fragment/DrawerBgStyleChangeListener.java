/*
 * Passes the chosen drawer background style string to SettingData, then accepts the change so the
 * preference stores it as well.
 */
package com.a13.launcher.setting.fragment;

import android.preference.Preference;

import com.a13.launcher.setting.data.SettingData;

/**
 * Drawer background style, with the label colour that goes with it.
 */
final class DrawerBgStyleChangeListener implements Preference.OnPreferenceChangeListener {

    private final DrawerPreFragment mFragment;

    DrawerBgStyleChangeListener(DrawerPreFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The cast assumes a preference whose values are strings, such as a list preference.
        SettingData.setDrawerBgColorStyle(mFragment.getActivity(), (String) newValue);
        return true;
    }
}
