package com.a13.launcher.setting.fragment;

import android.preference.Preference;

/**
 * Change unlock pattern: its screen opens as usual.
 */
final class CommonSecurityAndPrivacyPreFragment$1 implements Preference.OnPreferenceClickListener {

    CommonSecurityAndPrivacyPreFragment$1(CommonSecurityAndPrivacyPreFragment fragment) {
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        return false;
    }
}
