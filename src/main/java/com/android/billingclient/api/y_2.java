package com.android.billingclient.api;

import android.app.Activity;

/**
 * The platform's clean-up helper: after an activity is destroyed it holds nothing to release in this build.
 */
public final class y_2 {

    public static void d(Activity activity) {
    }
}
