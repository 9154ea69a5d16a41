package com.ironsource.mediationsdk;

import android.app.Activity;

/**
 * Stand-in for the ironSource mediation SDK (not served): takes the activity life-cycle calls and shows no ads.
 */
public final class IronSource {

    private IronSource() {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
