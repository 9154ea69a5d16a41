package com.a13.launcher.setting.fragment;

import android.preference.Preference;

/**
 * Unlock by fingerprint: kept as chosen.
 */
final class CommonSecurityAndPrivacyPreFragment$3 implements Preference.OnPreferenceChangeListener {

    CommonSecurityAndPrivacyPreFragment$3(CommonSecurityAndPrivacyPreFragment fragment) {
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        return true;
    }
}
