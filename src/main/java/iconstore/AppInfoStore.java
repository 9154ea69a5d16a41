package iconstore;

import android.content.Context;

import com.a13.launcher.AppInfo;
import com.a13.launcher.LauncherAppState;

/**
 * The launcher's apps, found by package and activity.
 */
public final class AppInfoStore {

    private final Context mContext;

    private AppInfoStore(Context context) {
        // Keeps the application context, so the store holds no activity.
        mContext = context.getApplicationContext();
    }

    public static AppInfoStore getInstance(Context context) {
        // Returns a new store on every call; no instance is cached.
        return new AppInfoStore(context);
    }

    /** The app, or null when the launcher doesn't list it. */
    public AppInfo get(String packageName, String className) {
        // Scans the whole all-apps list; the first entry matching both package and class wins.
        for (AppInfo info : LauncherAppState.getInstance(mContext).getModel().mBgAllAppsList.data) {
            if (info.componentName.getPackageName().equals(packageName) && info.componentName.getClassName().equals(className)) {
                return info;
            }
        }
        return null;
    }
}
