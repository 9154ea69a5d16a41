package com.a13.launcher.setting.fragment;

import android.preference.Preference;

/**
 * Lock hidden apps: kept as chosen.
 */
final class CommonSecurityAndPrivacyPreFragment$2 implements Preference.OnPreferenceChangeListener {

    CommonSecurityAndPrivacyPreFragment$2(CommonSecurityAndPrivacyPreFragment fragment) {
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        return true;
    }
}
