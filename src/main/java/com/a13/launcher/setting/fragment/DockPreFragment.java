/*
 * Builds the dock settings screen. The background and app-name entries are wired to listeners that
 * receive this fragment, and the hotseat search entry is dropped for GN8 and GS8 builds.
 */
package com.a13.launcher.setting.fragment;

import android.os.Bundle;
import android.preference.Preference;

import com.a13.launcher.Utilities;
import com.a13.launcher.setting.SettingsActivity;
import com.welrovan.android13.R;

public class DockPreFragment extends SettingPreFragment {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.addPreferencesFromResource(R.xml.preference_dock);
        Preference bgPref = this.findPreference("pref_dock_bg");
        if (bgPref != null) {
            bgPref.setOnPreferenceClickListener(new DockBackgroundClickListener(this));
            SettingsActivity.setupPrimePreferenceClick(this.getActivity(), bgPref);
        }

        Preference searchPref = this.findPreference("pref_hotseat_search");
        // The search toggle's default is taken from the show_hotseat_search boolean resource.
        searchPref.setDefaultValue(getResources().getBoolean(R.bool.show_hotseat_search));
        if (Utilities.IS_GN8_LAUNCHER || Utilities.IS_GS8_LAUNCHER) {
            this.getPreferenceScreen().removePreference(searchPref);
        }

        Preference showAppNamePref = this.findPreference("pref_show_app_name");
        if (showAppNamePref != null) {
            showAppNamePref.setOnPreferenceChangeListener(new DockLabelChangeListener(this));
        }
    }
}
