package com.a13.launcher.setting.fragment;

import android.os.Bundle;

import com.welrovan.android13.R;

/**
 * The settings' root: the list of setting screens.
 */
public class LauncherSettingFragment extends SettingPreFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Its title comes from the inherited getTitle: the one handed on, or "Settings".
        addPreferencesFromResource(R.xml.launcher_settings);
    }
}
