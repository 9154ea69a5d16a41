/*
 * Builds the widget catalogue as a map from package to its widgets. update clears the map, copies
 * each installed provider into a LauncherAppWidgetProviderInfo, then adds the launcher's own
 * custom widgets under the launcher's package. Every widget goes into the map through add.
 */
package com.a13.launcher.model;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;

import com.a13.launcher.CustomAppWidget;
import com.a13.launcher.Launcher;
import com.a13.launcher.widget.LauncherAppWidgetProviderInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The widget catalogue by package: the system's installed widgets and the launcher's own custom widgets.
 */
public class WidgetsModel {

    public final HashMap<PackageItemInfo, ArrayList<WidgetItem>> mWidgetsList = new HashMap<>();

    /** Reads the catalogue afresh; the second argument names a package to limit it to, null for all. */
    public synchronized void update(Context context, String packageName) {
        // Each call is a full rebuild, so a call limited to one package leaves only that package
        // in the map.
        mWidgetsList.clear();
        for (AppWidgetProviderInfo provider : AppWidgetManager.getInstance(context).getInstalledProviders()) {
            // When a package is named, providers from any other package are skipped before
            // anything is copied.
            if (packageName != null && !packageName.equals(provider.provider.getPackageName())) continue;
            LauncherAppWidgetProviderInfo info = new LauncherAppWidgetProviderInfo();
            info.provider = provider.provider;
            info.providerInfo = provider.providerInfo;
            info.minWidth = provider.minWidth;
            info.minHeight = provider.minHeight;
            add(info, provider.loadLabel(context.getPackageManager()));
        }
        // Custom widgets are filed under this app's own package, so they are added only on an
        // unlimited update or one limited to this app.
        if (packageName == null || packageName.equals(context.getPackageName())) {
            for (CustomAppWidget widget : Launcher.DEFAULT_WIDGETS) {
                LauncherAppWidgetProviderInfo info = new LauncherAppWidgetProviderInfo();
                // The class name stored here is what FlipWidgetView.getCustomWidgetView later
                // loads by reflection to rebuild the widget.
                info.provider = new ComponentName(context.getPackageName(), widget.getClass().getName());
                info.isCustomWidget = true;
                info.previewImage = widget.getPreviewImage();
                add(info, widget.getLabel());
            }
        }
    }

    private void add(LauncherAppWidgetProviderInfo info, String label) {
        // A fresh key is made on every call; because equality is by name, get still finds the list
        // already made for the same package.
        PackageItemInfo pkg = new PackageItemInfo(info.provider.getPackageName());
        ArrayList<WidgetItem> items = mWidgetsList.get(pkg);
        if (items == null) {
            items = new ArrayList<>();
            mWidgetsList.put(pkg, items);
        }
        items.add(new WidgetItem(info, label));
    }
}
