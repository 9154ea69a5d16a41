/*
 * Keeps one shared launcher state per process. getInstance creates it on first use, or again when
 * it gets a different application context. The constructor builds an icon cache and a model and
 * loads the app list before returning.
 */
package com.a13.launcher;

import android.content.Context;

public class LauncherAppState {

    private static LauncherAppState sInstance;

    private final Context mContext;
    private final IconCache mIconCache;
    private final LauncherModel mModel;
    private final InvariantDeviceProfile mInvariantDeviceProfile = new InvariantDeviceProfile();

    private LauncherAppState(Context context) {
        mContext = context;
        mIconCache = new IconCache(context);
        mModel = new LauncherModel(context);
        mModel.loadAllApps();
    }

    public static synchronized LauncherAppState getInstance(Context context) {
        // One state per application: a new one (as in a new process) starts afresh.
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            // The application context is stored and compared, not the caller's context, so the
            // static field never holds an activity.
            sInstance = new LauncherAppState(context.getApplicationContext());
        }
        return sInstance;
    }

    public IconCache getIconCache() {
        return mIconCache;
    }

    public InvariantDeviceProfile getInvariantDeviceProfile() {
        return mInvariantDeviceProfile;
    }

    public LauncherModel getModel() {
        return mModel;
    }
}
