/*
 * Registers a fake activity, with its label, in Robolectric's shadow package manager and gives it
 * a MAIN/LAUNCHER filter, so launcher queries list it. The returned component lets tests compare
 * it against the intents the launcher starts.
 */
package com.a13.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;

/**
 * Installs a launchable app in the host's package manager.
 */
public final class TestApps {

    private TestApps() {
    }

    public static ComponentName install(Context context, String packageName, String className, String label) {
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = packageName;
        activity.name = className;
        // The label is set on both the activity and its application, so it shows up whichever of
        // the two the label is read from.
        activity.nonLocalizedLabel = label;
        activity.applicationInfo = new ApplicationInfo();
        activity.applicationInfo.packageName = packageName;
        activity.applicationInfo.nonLocalizedLabel = label;
        // addOrUpdateActivity replaces any earlier entry for the same component, so installing the
        // same app twice does not add a second copy.
        shadowOf(context.getPackageManager()).addOrUpdateActivity(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        // Without this filter the activity would exist but would not be returned by a query for
        // launchable apps.
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        ComponentName component = new ComponentName(packageName, className);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(component, filter);
        return component;
    }
}
