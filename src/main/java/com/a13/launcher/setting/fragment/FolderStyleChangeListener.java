/*
 * Turns the folder background colour preference on or off to match the chosen folder style, and
 * accepts the change.
 */
package com.a13.launcher.setting.fragment;

import android.preference.Preference;
import android.text.TextUtils;

/**
 * Folder style: the Galaxy Note style has no background colour.
 */
final class FolderStyleChangeListener implements Preference.OnPreferenceChangeListener {

    private final DesktopPreFragment mFragment;

    FolderStyleChangeListener(DesktopPreFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Only the one style value compared here disables the colour preference; every other
        // value, and null, enables it.
        mFragment.pref_folder_background_color.setEnabled(!TextUtils.equals((String) newValue, "folder_galaxy_note_style"));
        return true;
    }
}
