package com.a13.launcher.setting.fragment;

import android.preference.Preference;

/**
 * Drawer style: kept as chosen.
 */
final class DrawerPreFragment$3 implements Preference.OnPreferenceChangeListener {

    DrawerPreFragment$3(DrawerPreFragment fragment) {
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        return true;
    }
}
