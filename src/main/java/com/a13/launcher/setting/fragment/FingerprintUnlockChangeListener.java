/*
 * Accepts every change to fingerprint unlock, so the preference stores the new value as it is.
 */
package com.a13.launcher.setting.fragment;

import android.preference.Preference;

/**
 * Unlock by fingerprint: kept as chosen.
 */
final class FingerprintUnlockChangeListener implements Preference.OnPreferenceChangeListener {

    FingerprintUnlockChangeListener(CommonSecurityAndPrivacyPreFragment fragment) {
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        return true;
    }
}
