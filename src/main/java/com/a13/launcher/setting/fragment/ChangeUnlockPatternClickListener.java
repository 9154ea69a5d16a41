package com.a13.launcher.setting.fragment;

import android.preference.Preference;

/**
 * Change unlock pattern: its screen opens as usual.
 */
final class ChangeUnlockPatternClickListener implements Preference.OnPreferenceClickListener {

    ChangeUnlockPatternClickListener(CommonSecurityAndPrivacyPreFragment fragment) {
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Returning false leaves the click unhandled, so the preference's own intent or fragment
        // opens.
        return false;
    }
}
