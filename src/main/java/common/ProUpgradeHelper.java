package common;

import android.content.Context;

import com.a13.launcher.setting.LauncherPrefs;

public final class ProUpgradeHelper {

    private ProUpgradeHelper() {
    }

    /** Keeps the yearly plan's price for the next time the premium screen opens. */
    public static void saveYearlyPrice(Context context, String price) {
        LauncherPrefs.putString(context, "pref_year_sub_price", price);
    }
}
