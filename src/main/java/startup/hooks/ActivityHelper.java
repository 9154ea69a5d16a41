package startup.hooks;

import android.app.Activity;

/**
 * Start-up hook run before an activity is created. This build has nothing to set up there.
 */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    /**
     * Empty; calling it has no effect on the activity.
     */
    public static void setup(Activity activity) {
    }
}
