package com.a13.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.a13.launcher.model.WidgetsModel;

import java.lang.ref.WeakReference;
import java.util.Collections;

/**
 * The launcher's data: the apps that can be started from it.
 */
public class LauncherModel {

    private final Context mContext;
    public final AllAppsList mBgAllAppsList = new AllAppsList();
    public final WidgetsModel mBgWidgetsModel = new WidgetsModel();
    private WeakReference<Launcher> mCallback = new WeakReference<>(null);

    LauncherModel(Context context) {
        mContext = context;
    }

    /** The running Launcher, which the model reports to; null when none runs. */
    public Launcher getCallback() {
        return mCallback.get();
    }

    void initialize(Launcher launcher) {
        mCallback = new WeakReference<>(launcher);
    }

    /**
     * Reads the launchable activities of the installed apps into {@link #mBgAllAppsList}, sorted by title.
     */
    public void loadAllApps() {
        PackageManager pm = mContext.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        mBgAllAppsList.data.clear();
        for (ResolveInfo info : pm.queryIntentActivities(main, 0)) {
            mBgAllAppsList.data.add(new AppInfo(pm, info));
        }
        Collections.sort(mBgAllAppsList.data, (a, b) -> a.title.toString().compareToIgnoreCase(b.title.toString()));
    }
}
