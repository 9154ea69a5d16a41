/*
 * Accepts every new drawer style value, so the preference stores it unchanged; the fragment passed
 * in is not stored.
 */
package com.a13.launcher.setting.fragment;

import android.preference.Preference;

/**
 * Drawer style: kept as chosen.
 */
final class DrawerStyleChangeListener implements Preference.OnPreferenceChangeListener {

    DrawerStyleChangeListener(DrawerPreFragment fragment) {
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        return true;
    }
}
