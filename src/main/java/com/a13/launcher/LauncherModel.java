package com.a13.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.a13.launcher.model.WidgetsModel;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;

/**
 * The launcher's data: the apps that can be started from it.
 */
public class LauncherModel {

    private final Context mContext;
    public final AllAppsList mBgAllAppsList = new AllAppsList();
    public final WidgetsModel mBgWidgetsModel = new WidgetsModel();
    private WeakReference<Launcher> mCallback = new WeakReference<>(null);
    /** Titles and icons the user gave apps, kept over reloads. */
    private final HashMap<ComponentName, Object[]> mEdits = new HashMap<>();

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

    /** Gives an app the title and (when not null) the icon the user chose. */
    public void applyEdit(ComponentName component, CharSequence title, Drawable icon) {
        mEdits.put(component, new Object[]{title, icon});
        for (AppInfo app : mBgAllAppsList.data) {
            if (app.componentName.equals(component)) {
                app.title = title;
                if (icon != null) app.icon = icon;
            }
        }
    }

    /**
     * Reads the launchable activities of the installed apps into {@link #mBgAllAppsList}, sorted by title.
     */
    public void loadAllApps() {
        PackageManager pm = mContext.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        mBgAllAppsList.data.clear();
        for (ResolveInfo info : pm.queryIntentActivities(main, 0)) {
            AppInfo app = new AppInfo(pm, info);
            Object[] edit = mEdits.get(app.componentName);
            if (edit != null) {
                app.title = (CharSequence) edit[0];
                if (edit[1] != null) app.icon = (Drawable) edit[1];
            }
            mBgAllAppsList.data.add(app);
        }
        Collections.sort(mBgAllAppsList.data, (a, b) -> a.title.toString().compareToIgnoreCase(b.title.toString()));
    }
}
