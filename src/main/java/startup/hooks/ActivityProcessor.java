package startup.hooks;

import android.app.Activity;

/**
 * Start-up hook run before an activity is created. This build has nothing to apply there.
 */
public final class ActivityProcessor {

    private ActivityProcessor() {
    }

    /**
     * Empty; calling it has no effect on the activity.
     */
    public static void process(Activity activity) {
    }
}
