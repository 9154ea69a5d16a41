/*
 * Opens the fragment's drawer grid dialog when the preference is tapped.
 */
package com.a13.launcher.setting.fragment;

import android.preference.Preference;

/**
 * Drawer grid: opens the row and column picker.
 */
final class DrawerGridClickListener implements Preference.OnPreferenceClickListener {

    private final DrawerPreFragment mFragment;

    DrawerGridClickListener(DrawerPreFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        DrawerPreFragment.showDrawerGridDialog(mFragment);
        // Returning true marks the click as handled, so no default action follows.
        return true;
    }
}
