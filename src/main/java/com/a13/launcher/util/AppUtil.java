package com.a13.launcher.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.a13.ad.billing.UpgradePrimeDialogActivity;

import com.a13.launcher.setting.LauncherPrefs;

public final class AppUtil {

    private AppUtil() {
    }

    /**
     * Offers the upgrade popup to a user who is not premium and has not asked for it to stay away; the place is
     * where it was offered.
     */
    public static void showPremiumDialog(Activity activity, String place) {
        // Premium users never see it. The opt-out flag is read from its own preferences file, not
        // from LauncherPrefs.
        if (isPrimeUser(activity) || activity.getSharedPreferences("launcher_extra_pre_name", Context.MODE_PRIVATE)
                .getBoolean("no_show_popup_prime", false)) {
            return;
        }
        activity.startActivity(new Intent(activity, UpgradePrimeDialogActivity.class));
    }

    /**
     * A premium user bought the one-time item or holds a subscription, as the premium screen records.
     */
    public static boolean isPrimeUser(Context context) {
        // Either flag alone is enough, and both read as false until written.
        return LauncherPrefs.getBooleanCustomDefault(context, "is_purchased", false)
                || LauncherPrefs.getBooleanCustomDefault(context, "is_sub_user", false);
    }
}
