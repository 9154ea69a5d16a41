/*
 * Starts SearchStyleActivity from the fragment when the search bar style preference is tapped.
 */
package com.a13.launcher.setting.fragment;

import android.content.Intent;
import android.preference.Preference;

import com.a13.launcher.setting.SearchStyleActivity;

/**
 * Search bar style: opens its screen.
 */
final class SearchBarStyleClickListener implements Preference.OnPreferenceClickListener {

    private final DesktopPreFragment mFragment;

    SearchBarStyleClickListener(DesktopPreFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        mFragment.startActivity(new Intent(mFragment.getActivity(), SearchStyleActivity.class));
        // Returning true marks the click as handled, so no default action runs.
        return true;
    }
}
