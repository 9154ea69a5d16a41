package com.a13.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.a13.launcher.model.WidgetsModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Collections;

/**
 * The launcher's data: the apps that can be started from it.
 */
public class LauncherModel {

    private final Context mContext;
    public final AllAppsList mBgAllAppsList = new AllAppsList();
    public final WidgetsModel mBgWidgetsModel = new WidgetsModel();
    /**
     * This is weak, so the model never keeps a closed Launcher alive; before initialize() it
     * yields null.
     */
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

    /** The titles the user gave apps, by component. */
    private SharedPreferences edits() {
        return mContext.getSharedPreferences("app_edits", Context.MODE_PRIVATE);
    }

    /** Where the icon the user gave an app is kept. */
    private File editedIcon(ComponentName component) {
        // For example, "com.example/.Main" becomes edited_icons/com.example_.Main.png; the slash
        // is replaced so it is not read as a folder.
        return new File(mContext.getFilesDir(), "edited_icons/" + component.flattenToShortString().replace('/', '_') + ".png");
    }

    /**
     * Gives an app the title and (when not null) the icon the user chose, or after a reset its own icon again; both
     * are kept over restarts (the title in the "app_edits" preferences, the icon as a PNG in files/edited_icons).
     */
    public void applyEdit(ComponentName component, CharSequence title, Bitmap icon, boolean reset) {
        // The title is saved even on reset, so a reset keeps the title passed in; title must not
        // be null.
        edits().edit().putString(component.flattenToString(), title.toString()).apply();
        File file = editedIcon(component);
        if (reset) {
            file.delete();
        } else if (icon != null) {
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                icon.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                // A failed write is only logged; the title is still saved and the list still
                // reloaded.
                e.printStackTrace();
            }
        }
        loadAllApps();
    }

    /**
     * Reads the launchable activities of the installed apps into {@link #mBgAllAppsList} with the titles and icons
     * the user gave them, sorted by title.
     */
    public void loadAllApps() {
        PackageManager pm = mContext.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SharedPreferences edits = edits();
        // The list is cleared first, so a reload replaces it rather than adding duplicates.
        mBgAllAppsList.data.clear();
        for (ResolveInfo info : pm.queryIntentActivities(main, 0)) {
            AppInfo app = new AppInfo(pm, info);
            // Titles are keyed by the full component name, while the icon file uses the short
            // form.
            app.title = edits.getString(app.componentName.flattenToString(), app.title.toString());
            File icon = editedIcon(app.componentName);
            if (icon.exists()) {
                app.icon = new BitmapDrawable(mContext.getResources(), BitmapFactory.decodeFile(icon.getPath()));
            }
            mBgAllAppsList.data.add(app);
        }
        // Case is ignored; the sort is stable, so equal titles keep the package manager's order.
        Collections.sort(mBgAllAppsList.data, (a, b) -> a.title.toString().compareToIgnoreCase(b.title.toString()));
    }
}
