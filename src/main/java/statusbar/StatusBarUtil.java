package statusbar;

import android.app.Activity;
import android.view.View;

public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    /** Style 0: light icons for a dark background; any other: dark icons. */
    public static void applyStatusBarStyle(Activity activity, int style) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes; all other system UI flags are kept.
        decor.setSystemUiVisibility(style == 0 ? flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
