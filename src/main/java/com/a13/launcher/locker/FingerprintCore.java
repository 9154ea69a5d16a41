/*
 * Answers two yes-or-no questions about fingerprint unlock through the system FingerprintManager.
 * A missing manager or a SecurityException counts as no.
 */
package com.a13.launcher.locker;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

/**
 * Whether this device can unlock by fingerprint.
 */
public class FingerprintCore {

    private final FingerprintManager mManager;

    public FingerprintCore(Context context) {
        // getSystemService can return null where the service is absent, so both checks test for
        // null.
        mManager = context.getSystemService(FingerprintManager.class);
    }

    public boolean isSupport() {
        try {
            return mManager != null && mManager.isHardwareDetected();
        } catch (SecurityException e) {
            return false;
        }
    }

    public boolean isHasEnrolledFingerprints() {
        try {
            return mManager != null && mManager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            return false;
        }
    }
}
