package util;

import android.app.Activity;

/**
 * The platform's clean-up helper: after an activity is destroyed it holds nothing to release in this build.
 */
public final class ActivityCleaner {

    /**
     * Empty; calling it after an activity is destroyed has no effect.
     */
    public static void afterDestroy(Activity activity) {
    }
}
