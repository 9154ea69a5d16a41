/*
 * Base class for the launcher's preference screens. It keeps the hosting activity as a context for
 * subclasses and works out a title from the fragment's arguments.
 */
package com.a13.launcher.setting.fragment;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;

import com.a13.launcher.LauncherApplication;
import com.welrovan.android13.R;

/**
 * A screen of launcher settings; its title is the one its preference handed on, or "Settings".
 */
public class SettingPreFragment extends PreferenceFragment {

    protected Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // mContext is set before super.onCreate, so any code reached during the base onCreate
        // already sees it.
        mContext = getActivity();
        super.onCreate(savedInstanceState);
    }

    public String getTitle() {
        Bundle args = getArguments();
        String title = args != null ? args.getString(PreferenceActivity.EXTRA_SHOW_FRAGMENT_TITLE) : null;
        // With no arguments or no title extra, the settings title is read through the application
        // context.
        return title != null ? title : LauncherApplication.getContext().getString(R.string.settings_title);
    }
}
