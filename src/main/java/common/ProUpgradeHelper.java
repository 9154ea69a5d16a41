package common;

import android.app.Activity;
import android.content.Context;

import com.a13.ad.billing.PrimeActivity;
import com.a13.launcher.setting.LauncherPrefs;
import com.a13.launcher.util.AppUtil;

/**
 * Gates premium features behind the upgrade screen.
 */
public final class ProUpgradeHelper {

    private ProUpgradeHelper() {
    }

    /**
     * For a user who is not premium, opens the upgrade screen and answers true: the caller stops there.
     */
    public static boolean interceptForUpgrade(Activity activity) {
        // Premium users pass straight through.
        if (AppUtil.isPrimeUser(activity)) return false;
        PrimeActivity.start(activity);
        return true;
    }

    /**
     * Whether to offer the upgrade screen on this visit: the first time only, for a user who is not premium. The
     * visits are counted under the key.
     */
    public static boolean shouldShowPrime(Context context, String timesKey) {
        int times = LauncherPrefs.getIntCustomDefault(context, 0, timesKey);
        // The count is written before the check, so it grows on every visit, premium or not. Only
        // times 0 offers the screen.
        LauncherPrefs.putInt(context, times + 1, timesKey);
        return times == 0 && !AppUtil.isPrimeUser(context);
    }

    /** Called when a gated screen comes back; it has nothing to refresh. */
    public static void onActivityResume(Activity activity) {
    }

    /** Keeps the yearly plan's price for the next time the premium screen opens. */
    public static void saveYearlyPrice(Context context, String price) {
        // The price is stored under this key as given, with no check.
        LauncherPrefs.putString(context, "pref_year_sub_price", price);
    }
}
