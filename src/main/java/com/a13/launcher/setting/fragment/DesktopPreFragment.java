/*
 * Builds the desktop settings screen and links the notification-bar toggles and the folder style
 * and colour entries, so that choices the other settings rule out are shown disabled. A grid
 * default is seeded before the XML is loaded, then listeners are attached, and last the bar
 * toggles get their enabled state from the stored values. Several entries are also routed through
 * SettingsActivity.setupPrimePreferenceClick.
 */
package com.a13.launcher.setting.fragment;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.TwoStatePreference;
import android.text.TextUtils;

import androidx.core.os.BuildCompat;

import com.a13.launcher.Utilities;
import com.a13.launcher.setting.LauncherPrefs;
import com.a13.launcher.setting.SettingsActivity;
import com.extra.preferencelib.preferences.colorpicker.ColorPickerPreference;
import com.welrovan.android13.R;

public class DesktopPreFragment extends SettingPreFragment {
    Preference pref_folder_background_color;
    Preference ui_folder_style;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // An empty or missing grid choice, on a device that Utilities.isSixInChPhone matches, gets
        // the 5x4 grid string stored. This runs before the XML is loaded so the grid entry finds
        // the value already saved.
        if (TextUtils.isEmpty(LauncherPrefs.getStringCustomDefault(getActivity(), "ui_desktop_grid_layout", null)) && Utilities.isSixInChPhone(getActivity())) {
            LauncherPrefs.putString(getActivity(), "ui_desktop_grid_layout", getResources().getString(R.string.desktop_grid_5_4));
        }
        addPreferencesFromResource(R.xml.preference_desktop);
        Preference searchBarPref = findPreference("pref_search_bar_style");
        if (searchBarPref != null) {
            searchBarPref.setOnPreferenceClickListener(new SearchBarStyleClickListener(this));
        }

        if (!BuildCompat.isAtLeastO()) {
            getPreferenceScreen().removePreference(this.findPreference("pref_add_icon_to_home"));
        }

        this.ui_folder_style = this.findPreference("ui_folder_style");
        this.pref_folder_background_color = this.findPreference("pref_folder_background_color");
        if (this.pref_folder_background_color != null && this.ui_folder_style != null) {
            String folderValue = LauncherPrefs.getString(this.getContext(), R.string.folder_default_style, "ui_folder_style");
            // With the Galaxy Note folder style stored, the colour entry starts disabled.
            // FolderStyleChangeListener receives this fragment to handle later style changes.
            if (TextUtils.equals(folderValue, "folder_galaxy_note_style")) {
                this.pref_folder_background_color.setEnabled(false);
            }

            // A click opens the colour dialog, which keeps the chosen colour under the preference's key.
            this.pref_folder_background_color.setOnPreferenceClickListener(preference -> {
                ColorPickerPreference dialog = new ColorPickerPreference(getActivity());
                // The dialog opens on the int LauncherPrefs holds for the same key, and each
                // picked colour is written back under that key. The click listener returns true so
                // the click counts as handled.
                dialog.setColor(LauncherPrefs.getInt(getActivity(), R.color.hotseat_bg, preference.getKey()));
                dialog.setOnPreferenceChangeListener((picker, color) -> {
                    LauncherPrefs.putInt(getActivity(), (Integer) color, preference.getKey());
                    return true;
                });
                dialog.showDialog();
                return true;
            });
            SettingsActivity.setupPrimePreferenceClick(this.getActivity(), this.pref_folder_background_color);
            this.ui_folder_style.setOnPreferenceChangeListener(new FolderStyleChangeListener(this));
        }

        TwoStatePreference darkIconsPref = (TwoStatePreference)this.findPreference("pref_desktop_dark_icons");
        // setShouldDisableView(true) makes these toggles draw greyed out whenever they are
        // disabled below.
        darkIconsPref.setShouldDisableView(true);

        final TwoStatePreference transparentPref = (TwoStatePreference)this.findPreference("pref_desktop_transparent_notification_bar");
        transparentPref.setShouldDisableView(true);
        // Each listener is handed the toggles it depends on: the dark-icons toggle for
        // transparency, and both bar toggles for hiding the bar.
        transparentPref.setOnPreferenceChangeListener(new TransparentBarChangeListener(darkIconsPref));
        Preference hideNotificationPref = this.findPreference("pref_desktop_hide_notification_bar");
        if (hideNotificationPref != null) {
            hideNotificationPref.setOnPreferenceChangeListener(new HideNotificationBarChangeListener(darkIconsPref, transparentPref));
            SettingsActivity.setupPrimePreferenceClick(this.getContext(), hideNotificationPref);
        }

        // The two blocks run in order, and the second always decides dark icons. With hide on and
        // transparent off, transparency is disabled but dark icons are re-enabled. With hide off
        // and transparent on (its default), transparency stays enabled and dark icons are
        // disabled.
        if (LauncherPrefs.getBooleanCustomDefault(this.getContext(), "pref_desktop_hide_notification_bar", false)) {
            darkIconsPref.setEnabled(false);
            transparentPref.setEnabled(false);
        } else {
            darkIconsPref.setEnabled(true);
            transparentPref.setEnabled(true);
        }

        if (LauncherPrefs.getBooleanCustomDefault(this.getContext(), "pref_desktop_transparent_notification_bar", true)) {
            darkIconsPref.setEnabled(false);
        } else {
            darkIconsPref.setEnabled(true);
        }

        TwoStatePreference darkerOverlayPref = (TwoStatePreference)this.findPreference("pref_desktop_darker_overlay_enable");
        if (darkerOverlayPref != null) {
            darkerOverlayPref.setOnPreferenceChangeListener(new DarkerOverlayChangeListener(this));
        }
    }
}
