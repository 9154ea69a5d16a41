package com.a13.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

/**
 * An app in the apps view: its title, icon and the activity it starts.
 */
public class AppInfo {

    public CharSequence title;
    public Drawable icon;
    /** The app's own icon, whatever icon the user gave it. */
    public final Drawable ownIcon;
    public final ComponentName componentName;

    AppInfo(PackageManager pm, ResolveInfo info) {
        CharSequence label = info.loadLabel(pm);
        // Falls back to the activity's class name when the label is null.
        title = label != null ? label : info.activityInfo.name;
        // Both start as the same drawable. Edits replace icon, while ownIcon stays for a reset.
        icon = ownIcon = info.loadIcon(pm);
        componentName = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
    }

    public Intent getIntent() {
        // RESET_TASK_IF_NEEDED lets a launch from the home screen bring the app's task back to its
        // root when the system calls for it.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(componentName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }
}
