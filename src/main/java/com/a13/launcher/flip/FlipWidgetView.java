/*
 * Shows several widgets in one workspace tile, one at a time, and keeps the list of held widgets
 * in a private SharedPreferences file. saveFlipWidget packs two parallel lists into one string
 * under a key built from the flip widget id, and getFlipWidget parses that string back into the
 * same two lists. reload reads the lists and builds a view for each entry: custom widgets are made
 * by reflection, system widgets through the app widget host. reload then restarts flipping, and it
 * runs on attach and whenever the window regains focus.
 */
package com.a13.launcher.flip;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.a13.launcher.CustomAppWidget;
import com.a13.launcher.Launcher;
import com.a13.launcher.LauncherAppWidgetHost;
import com.a13.launcher.widget.custom.BasicWidget;
import com.welrovan.android13.R;

import java.util.ArrayList;

/**
 * The flip widget on the workspace: the widgets it holds, one at a time, turning every few seconds. A tap opens
 * its config sheet. What it holds is kept per flip widget id as "appWidgetId:provider" pairs (no provider for a
 * system widget).
 */
public class FlipWidgetView extends BasicWidget {

    /**
     * The file holds one entry per tile, under the key "flip_widget_" followed by the flip widget
     * id.
     */
    private static final String PREFS = "flip_widget_pref";

    private final ViewFlipper mFlipper;

    public FlipWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFlipper = new ViewFlipper(context);
        // Each held widget stays on screen for 5000 ms before the next one shows.
        mFlipper.setFlipInterval(5000);
        addView(mFlipper);
        setOnClickListener(v -> {
            Launcher launcher = Launcher.getLauncher(getContext());
            // widgetId, inherited from BasicWidget, tells the sheet which tile's saved entry to
            // edit; the tile's current pixel size is passed along with it.
            new FlipWidgetConfigBottomSheet(launcher, widgetId, 4, 2, getWidth(), getHeight())
                    .show(launcher.getSupportFragmentManager(), FlipWidgetConfigBottomSheet.TAG);
        });
    }

    public static void saveFlipWidget(Context context, ArrayList<ComponentName> customWidgets, ArrayList<Integer> appWidgetIds,
                                      int flipWidgetId) {
        StringBuilder value = new StringBuilder();
        // The lists are parallel, so index i of each describes one entry, and customWidgets must
        // be at least as long as appWidgetIds. Example: ids [12, 40] with providers [null, a/a.B]
        // give "12:;40:a/a.B;".
        for (int i = 0; i < appWidgetIds.size(); i++) {
            ComponentName provider = customWidgets.get(i);
            value.append(appWidgetIds.get(i)).append(':').append(provider == null ? "" : provider.flattenToString()).append(';');
        }
        // The whole previous value for this tile is replaced; apply writes the change
        // asynchronously.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("flip_widget_" + flipWidgetId, value.toString()).apply();
    }

    public static void getFlipWidget(Launcher launcher, ArrayList<ComponentName> customWidgets, ArrayList<Integer> appWidgetIds,
                                     int flipWidgetId) {
        // Entries are appended to the lists the caller passes in and nothing is cleared first, so
        // callers pass empty lists.
        SharedPreferences prefs = launcher.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // With nothing saved, the default "" splits into one empty string, which is skipped, so
        // the tile yields no entries; the trailing ';' adds no empty element because split drops
        // trailing empties.
        for (String entry : prefs.getString("flip_widget_" + flipWidgetId, "").split(";")) {
            if (entry.isEmpty()) continue;
            int colon = entry.indexOf(':');
            // Everything before the first colon is the app widget id; a malformed number would
            // throw NumberFormatException here.
            appWidgetIds.add(Integer.parseInt(entry.substring(0, colon)));
            String provider = entry.substring(colon + 1);
            // An empty provider part turns back into null, so system widget entries survive a save
            // and load unchanged.
            customWidgets.add(TextUtils.isEmpty(provider) ? null : ComponentName.unflattenFromString(provider));
        }
    }

    /**
     * A custom widget in a host view, as the workspace shows it; null when its descriptor can't be made.
     */
    public static AppWidgetHostView getCustomWidgetView(Launcher launcher, LauncherAppWidgetHost host, ComponentName provider,
                                                        int appWidgetId) {
        try {
            // Only the class name of the provider is used: the class is loaded and built through
            // its public no-argument constructor.
            CustomAppWidget widget = (CustomAppWidget) Class.forName(provider.getClassName()).getConstructor().newInstance();
            AppWidgetHostView hostView = new AppWidgetHostView(launcher);
            hostView.addView(launcher.inflateCustomWidget(hostView, widget, appWidgetId));
            return hostView;
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }

    /** Shows the widgets held now. */
    public void reload() {
        Launcher launcher = Launcher.getLauncher(getContext());
        ArrayList<ComponentName> customWidgets = new ArrayList<>();
        ArrayList<Integer> appWidgetIds = new ArrayList<>();
        getFlipWidget(launcher, customWidgets, appWidgetIds, widgetId);
        // Clearing first keeps repeated reloads, one per focus gain, from stacking duplicate
        // views.
        mFlipper.removeAllViews();
        for (int i = 0; i < appWidgetIds.size(); i++) {
            View view;
            if (customWidgets.get(i) != null) {
                view = getCustomWidgetView(launcher, launcher.getAppWidgetHost(), customWidgets.get(i), appWidgetIds.get(i));
            } else {
                // getAppWidgetInfo gives null for an id with no bound provider, and such an entry
                // is left out.
                AppWidgetProviderInfo info = AppWidgetManager.getInstance(launcher).getAppWidgetInfo(appWidgetIds.get(i));
                view = info == null ? null : launcher.getAppWidgetHost().createView(launcher, appWidgetIds.get(i), info);
            }
            if (view != null) mFlipper.addView(view);
        }
        // When no entry could be shown, a centred white placeholder text becomes the only child,
        // so the flipper is never empty.
        if (mFlipper.getChildCount() == 0) {
            TextView empty = new TextView(getContext());
            empty.setText(R.string.flip_widget_empty);
            empty.setTextColor(0xFFFFFFFF);
            empty.setGravity(Gravity.CENTER);
            mFlipper.addView(empty);
        }
        // Flipping restarts on every reload; with a single child there is nothing to alternate.
        mFlipper.startFlipping();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reload();
    }

    /** The sheet has closed: show what it left. */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Losing focus does nothing; regaining it, for example after a sheet over the window
        // closes, reloads the saved list.
        if (hasWindowFocus) reload();
    }
}
