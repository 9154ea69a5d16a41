/*
 * Collects activities answering either icon-pack theme action into mPacks, one per package, and
 * lists their labels in a dialog. Choosing one looks up the app's entry in that pack's appfilter
 * XML, falls back to the pack's own icon, turns the drawable into a bitmap and passes it to the
 * CropCallback. prepare empties the list before a new show.
 */
package com.welrovan.editlib;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.welrovan.android13.R;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

import util.DisplayUtils;

/**
 * The icon-pack chooser: the installed icon packs; the chosen pack's icon for the app (from its appfilter), or
 * its own icon when it has none for the app.
 */
public final class TemplateCropper {

    private static final String[] PACK_ACTIONS = {"org.adw.launcher.THEMES", "com.gau.go.launcherex.theme"};

    private final List<ResolveInfo> mPacks = new ArrayList<>();

    public void prepare() {
        mPacks.clear();
    }

    public void show(EditInfoActivity activity, CropCallback callback) {
        PackageManager pm = activity.getPackageManager();
        for (String action : PACK_ACTIONS) {
            for (ResolveInfo info : pm.queryIntentActivities(new Intent(action), 0)) {
                boolean known = false;
                // Deduplicated by package name: a pack that answers both actions, or is already
                // listed from an earlier show, is added once.
                for (ResolveInfo pack : mPacks) known |= pack.activityInfo.packageName.equals(info.activityInfo.packageName);
                if (!known) mPacks.add(info);
            }
        }
        if (mPacks.isEmpty()) {
            Toast.makeText(activity, R.string.no_icon_pack, Toast.LENGTH_SHORT).show();
            return;
        }
        CharSequence[] names = new CharSequence[mPacks.size()];
        for (int i = 0; i < names.length; i++) names[i] = mPacks.get(i).loadLabel(pm);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.edit_app_icon_pack)
                .setItems(names, (dialog, which) -> {
                    // which indexes mPacks as it was when the dialog was built, so the list must
                    // not change while the dialog is open.
                    Drawable icon = iconFromPack(activity, mPacks.get(which).activityInfo.packageName, activity.componentName);
                    if (icon == null) icon = mPacks.get(which).loadIcon(pm);
                    Bitmap bitmap = DisplayUtils.createIconBitmap(activity, icon);
                    callback.onIconChosen(bitmap);
                })
                .show();
    }

    /** The pack's drawable that its appfilter gives for the app, or null. */
    private static Drawable iconFromPack(EditInfoActivity activity, String pack, ComponentName app) {
        if (app == null) return null;
        try {
            Resources res = activity.getPackageManager().getResourcesForApplication(pack);
            int filter = res.getIdentifier("appfilter", "xml", pack);
            // getIdentifier returns 0 when the pack has no res/xml/appfilter, so such packs give
            // null and their own icon is used.
            if (filter == 0) return null;
            XmlPullParser parser = res.getXml(filter);
            // Built in the form appfilter items use in their component attribute, e.g.
            // ComponentInfo{com.example/com.example.Main}.
            String component = "ComponentInfo{" + app.getPackageName() + "/" + app.getClassName() + "}";
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "item".equals(parser.getName())
                        && component.equals(parser.getAttributeValue(null, "component"))) {
                    int id = res.getIdentifier(parser.getAttributeValue(null, "drawable"), "drawable", pack);
                    return id == 0 ? null : res.getDrawable(id, null);
                }
            }
        } catch (Exception e) {
            // Any failure, such as the pack being uninstalled between listing and choosing, is
            // printed and ends in null, so the pack's own icon is used.
            e.printStackTrace();
        }
        return null;
    }
}
