package appcontext;

import android.content.Context;

import com.a13.launcher.LauncherApplication;

/**
 * The application's context for code that is handed none.
 */
public final class AppContextHolder {

    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        // Asks LauncherApplication on each call rather than keeping its own reference.
        return LauncherApplication.getContext();
    }
}
