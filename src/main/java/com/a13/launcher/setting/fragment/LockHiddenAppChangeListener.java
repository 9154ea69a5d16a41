/*
 * Accepts every change to locking hidden apps, so the preference stores the new value as it is.
 */
package com.a13.launcher.setting.fragment;

import android.preference.Preference;

/**
 * Lock hidden apps: kept as chosen.
 */
final class LockHiddenAppChangeListener implements Preference.OnPreferenceChangeListener {

    LockHiddenAppChangeListener(CommonSecurityAndPrivacyPreFragment fragment) {
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        return true;
    }
}
