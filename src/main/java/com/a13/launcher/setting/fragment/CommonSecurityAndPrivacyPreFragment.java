/*
 * Builds the security and privacy settings screen from its XML resource. It then attaches click
 * and change listeners, each handed this fragment, to the unlock-pattern, hidden-app lock and
 * fingerprint-unlock entries. The fingerprint toggle is taken off the screen when the platform or
 * device cannot offer it.
 */
package com.a13.launcher.setting.fragment;

import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.TwoStatePreference;

import com.a13.launcher.locker.FingerprintCore;
import com.a13.launcher.util.AppUtil;
import com.welrovan.android13.R;

public final class CommonSecurityAndPrivacyPreFragment extends SettingPreFragment {
    private TwoStatePreference pref_common_lock_hidden_app;
    TwoStatePreference pref_common_unlock_by_fingerprint;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.settings_common_security_and_privacy);
        this.pref_common_lock_hidden_app = (TwoStatePreference) findPreference("pref_common_lock_hidden_app");
        this.pref_common_unlock_by_fingerprint = (TwoStatePreference) findPreference("pref_common_unlock_by_fingerprint");
        Preference changePatternPref = findPreference("pref_common_change_unlock_pattern");
        if (changePatternPref != null) {
            changePatternPref.setOnPreferenceClickListener(new ChangeUnlockPatternClickListener(this));
        }

        // Fingerprint APIs start at API level 23. There, the toggle is removed only when
        // FingerprintCore reports both no hardware support and no enrolled fingerprints, so either
        // one alone keeps it. On older releases it is removed whenever it is found.
        if (Build.VERSION.SDK_INT >= 23) {
            FingerprintCore core = new FingerprintCore(getContext());
            if (!core.isSupport() && !core.isHasEnrolledFingerprints()) {
                getPreferenceScreen().removePreference(this.pref_common_unlock_by_fingerprint);
            }
        } else if (this.pref_common_unlock_by_fingerprint != null) {
            getPreferenceScreen().removePreference(this.pref_common_unlock_by_fingerprint);
        }
        Preference lockHiddenAppPref = this.pref_common_lock_hidden_app;
        if (lockHiddenAppPref != null) {
            lockHiddenAppPref.setOnPreferenceChangeListener(new LockHiddenAppChangeListener(this));
        }
        Preference unlockByFingerprintPref = this.pref_common_unlock_by_fingerprint;
        if (unlockByFingerprintPref != null) {
            unlockByFingerprintPref.setOnPreferenceChangeListener(new FingerprintUnlockChangeListener(this));
        }

        AppUtil.isPrimeUser(mContext);
    }
}
