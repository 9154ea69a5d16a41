/*
 * Settings screen for the action of each desktop gesture, built from its preference XML with a
 * fixed title.
 */
package com.a13.launcher.setting.fragment;

import android.os.Bundle;

import com.welrovan.android13.R;

/**
 * The action of each desktop gesture.
 */
public class GesturePreFragment extends SettingPreFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preferences come from this XML resource after the base class has stored the context.
        addPreferencesFromResource(R.xml.preference_gesture);
    }

    @Override
    public String getTitle() {
        // This replaces the base class's title, which would come from the fragment's arguments.
        return getString(R.string.pref_gesture_title);
    }
}
