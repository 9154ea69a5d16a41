package com.a13.launcher;

import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.blur.BlurDrawable;
import app.blur.WallpaperBlurManager;
import app.platform.ClockWidget;

import com.a13.launcher.setting.LauncherPrefs;
import com.a13.launcher.setting.QuickAction;
import com.a13.launcher.setting.SettingsActivity;
import com.a13.launcher.setting.data.SettingData;
import com.a13.launcher.widget.custom.BasicWidget;
import com.a13.launcher.widget.custom.FlipWidget;
import com.a13.launcher.widget.custom.SamsungClockView;
import com.a13.launcher.widget.custom.SamsungClockWidget;
import com.a13.launcher.widget.custom.SearchWidget;
import com.a13.launcher.widget.custom.WidgetConfigUtils;
import com.welrovan.android13.R;
import com.welrovan.editlib.EditInfoActivity;

import util.DisplayUtils;

public class Launcher extends FragmentActivity {

    /**
     * The built-in widgets: the widget catalogue offers them, and the default workspace places them below the search
     * bar, each with an id of its own (see {@link #builtInWidgetId}).
     */
    public static final CustomAppWidget[] DEFAULT_WIDGETS = {new ClockWidget(), new SearchWidget(), new SamsungClockWidget()};

    public Workspace mWorkspace;
    private DragLayer mDragLayer;
    private DeviceProfile mDeviceProfile;
    private ViewGroup mAppsView;
    private LauncherAppWidgetHost mAppWidgetHost;
    private BlurDrawable mSearchBlur;
    private BlurDrawable mDrawerBlur;
    private QuickAction mClockThemes;

    /** The icon editor's result: the app's new title and icon, or its own icon again after a reset. */
    private final BroadcastReceiver mEditInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ComponentName component = intent.getParcelableExtra("component_name");
            // A broadcast without a component is ignored.
            if (component == null) return;
            getModel().applyEdit(component, intent.getStringExtra("icon_title"), intent.getParcelableExtra("icon_bitmap"),
                    intent.getBooleanExtra("isReset", false));
            // A hidden apps view is not rebuilt now; showAppsView rebuilds it anyway.
            if (mAppsView.getVisibility() == View.VISIBLE) bindAllApps();
        }
    };

    public static Launcher getLauncher(Context context) {
        if (context instanceof Launcher) {
            return (Launcher) context;
        }
        // Any other context must wrap the Launcher directly, or the cast throws.
        return (Launcher) ((ContextWrapper) context).getBaseContext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before anything that reads mDeviceProfile, such as bindAllApps.
        mDeviceProfile = LauncherAppState.getInstance(this).getInvariantDeviceProfile().getDeviceProfile(this);
        // The model gets the activity before the layout's views are inflated.
        LauncherAppState.getInstance(this).getModel().initialize(this);
        setContentView(R.layout.launcher);
        mDragLayer = findViewById(R.id.drag_layer);
        mWorkspace = findViewById(R.id.workspace);
        mAppsView = findViewById(R.id.apps_view);
        // The default widgets go on the first workspace page.
        ViewGroup page = mWorkspace.getScreenWithId(mWorkspace.getScreenIdForPageIndex(0)).getShortcutsAndWidgets();
        for (int index = 0; index < DEFAULT_WIDGETS.length; index++) {
            // Inflated with the page as parent, so layout params come from it; it is added below
            // at a fixed slot.
            View widget = inflateCustomWidget(page, DEFAULT_WIDGETS[index], builtInWidgetId(index));
            if (widget instanceof SamsungClockView) {
                // A long press on the analog clock offers its themes.
                widget.findViewById(R.id.analog_clock_background)
                        .setOnLongClickListener(v -> showClockThemes((SamsungClockView) widget));
            }
            // Slot 0 stays with the page's first child, the search bar, and the widgets follow in
            // array order.
            page.addView(widget, index + 1);
        }
        // The flip widget comes last, with index 3 when there are three default widgets.
        page.addView(inflateCustomWidget(page, new FlipWidget(this, FlipWidget.SIZE_LARGE),
                builtInWidgetId(DEFAULT_WIDGETS.length)), DEFAULT_WIDGETS.length + 1);
        // Not exported, so only senders within the app reach this receiver.
        ContextCompat.registerReceiver(this, mEditInfoReceiver, new IntentFilter("_editinfo_action"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        // The search bar shows the blurred wallpaper behind it (while preference_blur_search is on).
        WallpaperBlurManager blur = WallpaperBlurManager.getInstance(getApplicationContext());
        // A 28 dp corner in pixels, 84 px at density 3.0; the drawer's blur passes 0 for square
        // corners.
        mSearchBlur = new BlurDrawable(blur, 28 * getResources().getDisplayMetrics().density, 4);
        setBlurBackground(findViewById(R.id.qsb_container), mSearchBlur);
        // Requested after the blur has registered, so the drawable receives the first blurred
        // image.
        blur.scheduleUpdate();
        // A long press on the desktop opens the launcher's settings.
        page.setOnLongClickListener(v -> {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        });
    }

    /**
     * The id of the built-in widget at the index (the flip widget's follows the others): allocated once from the
     * widget host and kept, so that the host never hands it to a widget that the flip widget holds.
     */
    private int builtInWidgetId(int index) {
        String key = "built_in_widget_id" + index;
        // 0 means no id stored yet. An id is allocated only then, so the same widget keeps the
        // same id across launches.
        int id = LauncherPrefs.getIntCustomDefault(this, 0, key);
        if (id == 0) {
            id = getAppWidgetHost().allocateAppWidgetId();
            // Stored at once so that a later start reads it back instead of allocating another.
            LauncherPrefs.putInt(this, id, key);
        }
        return id;
    }

    /** The analog clock's themes over it; a pick shows the theme and keeps it for the clock. */
    private boolean showClockThemes(SamsungClockView clock) {
        Rect anchor = new Rect();
        clock.getGlobalVisibleRect(anchor);
        // Kept in a field so that onTypeClick can dismiss the same popup it belongs to.
        mClockThemes = new QuickAction(this, clock, anchor, clock, new QuickAction.onActionListener() {
            @Override
            public void onActionClick(int action) {
            }

            @Override
            public void onTypeClick(String type) {
                clock.updateType(type);
                // Saved under the widget's id; inflateCustomWidget reads it back as
                // pref_widget_type plus the id.
                WidgetConfigUtils.Companion.setWidgetType(Launcher.this, clock.widgetId, type);
                mClockThemes.dismiss();
            }
        });
        mClockThemes.addColorSelect(clock);
        mClockThemes.show();
        return true;
    }

    /**
     * Inflates a built-in widget; a widget view gets its id, and an analog clock the theme saved for it.
     */
    public View inflateCustomWidget(ViewGroup parent, CustomAppWidget widget, int widgetId) {
        // Not attached here; the caller adds the view at the slot it wants.
        View view = getLayoutInflater().inflate(widget.getWidgetLayout(), parent, false);
        if (view instanceof BasicWidget) {
            BasicWidget basicWidget = (BasicWidget) view;
            basicWidget.widgetId = widgetId;
            // Null when no type was saved for this id.
            basicWidget.updateType(getSharedPreferences("widget_cfg_pref_name", MODE_PRIVATE)
                    .getString("pref_widget_type" + widgetId, null));
        }
        return view;
    }

    public LauncherAppWidgetHost getAppWidgetHost() {
        // Created on first use and started listening once; later calls return the same host.
        if (mAppWidgetHost == null) {
            mAppWidgetHost = new LauncherAppWidgetHost(this);
            mAppWidgetHost.startListening();
        }
        return mAppWidgetHost;
    }

    public LauncherModel getModel() {
        return LauncherAppState.getInstance(this).getModel();
    }

    public DeviceProfile getDeviceProfile() {
        return mDeviceProfile;
    }

    public DragLayer getDragLayer() {
        return mDragLayer;
    }

    /**
     * Opens web search with the query.
     */
    @Override
    public void startSearch(String initialQuery, boolean selectInitialQuery, Bundle appSearchData, boolean globalSearch) {
        startActivitySafely(new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, initialQuery));
    }

    /**
     * Opens voice search.
     */
    public void startVoice() {
        startActivitySafely(new Intent(RecognizerIntent.ACTION_WEB_SEARCH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH));
    }

    private void startActivitySafely(Intent intent) {
        try {
            // NEW_TASK is added to every intent passed in.
            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (RuntimeException e) {
            // When no activity can handle the intent, the user sees a short message instead of a
            // crash.
            Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the installed apps in place of the workspace, on the drawer's background; back hides them.
     */
    public void showAppsView(boolean animated, boolean updatePredictedApps) {
        // Reloaded on every show, so newly installed apps appear.
        getModel().loadAllApps();
        bindAllApps();
        if ("Blur wallpaper".equals(SettingData.getDrawerBgColorStyle(this))) {
            // The Dark style's tint (mode 6) over the blurred wallpaper, square to the screen's edges.
            if (mDrawerBlur == null) {
                mDrawerBlur = new BlurDrawable(WallpaperBlurManager.getInstance(getApplicationContext()), 0, 6);
                setBlurBackground(mAppsView, mDrawerBlur);
            }
            mAppsView.setBackground(mDrawerBlur);
        } else {
            // Without a blur, a solid colour replaces any earlier blur background.
            mAppsView.setBackgroundColor(SettingData.getDrawerBgColor(this));
        }
        mAppsView.setVisibility(View.VISIBLE);
        mWorkspace.setVisibility(View.INVISIBLE);
    }

    /**
     * Fills the apps view with the model's apps in the drawer's grid (rows x columns to a screen), with the icon and
     * label layout that IconLayoutActivity keeps for the drawer.
     */
    private void bindAllApps() {
        GridLayout grid = mAppsView.findViewById(R.id.apps_grid);
        // Rebuilt from scratch on every bind, so no icon is left over from an earlier list.
        grid.removeAllViews();
        int columns = LauncherPrefs.getDrawerGridColumn(this);
        grid.setColumnCount(columns);
        // Each cell is a share of the root view's size: 1080 x 2160 px with 5 columns and 6 rows
        // gives 216 x 360 px. Before the first layout both sizes are 0.
        ViewGroup.LayoutParams cell = new ViewGroup.LayoutParams(mDragLayer.getWidth() / columns,
                mDragLayer.getHeight() / LauncherPrefs.getDrawerGridRow(this));
        float iconScale = LauncherPrefs.getFloatCustomDefault(this, "ui_drawer_icon_scale");
        int labelColor = LauncherPrefs.getInt(this, R.color.allapps_icon_text_color, "ui_drawer_color");
        // The pixel size times the saved factor: 36 px at 1.2 gives 43.2 px.
        float labelSize = mDeviceProfile.allAppsIconTextSizePx * LauncherPrefs.getFloatCustomDefault(this, "ui_drawer_text_size");
        boolean shadow = LauncherPrefs.getBooleanCustomDefault(this, "ui_drawer_text_shadow", false);
        boolean singleLine = LauncherPrefs.getBooleanCustomDefault(this, "ui_drawer_text_single_lines", true);
        boolean labelShown = LauncherPrefs.getBooleanCustomDefault(this, "ui_drawer_text_visible", true);
        for (AppInfo info : getModel().mBgAllAppsList.data) {
            BubbleTextView icon = new BubbleTextView(this);
            icon.applyFromApplicationInfo(info);
            icon.updateIconScale(iconScale);
            // The colour goes in before setTextVisibility, so a hidden label still keeps it for
            // later.
            icon.setTextColor(labelColor);
            icon.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSize);
            icon.setShadow(shadow);
            icon.setSingleLine(singleLine);
            icon.setTextVisibility(labelShown);
            icon.setOnLongClickListener(v -> {
                startEditInfo(info);
                return true;
            });
            // Each icon gets its own copy of the cell params.
            grid.addView(icon, new ViewGroup.LayoutParams(cell));
        }
    }

    /** Opens the icon editor for an app of the apps view; the app's own icon is what a reset restores. */
    private void startEditInfo(AppInfo info) {
        startActivity(new Intent(this, EditInfoActivity.class)
                .putExtra("icon_bitmap", DisplayUtils.createIconBitmap(this, info.icon))
                .putExtra("origin_bitmap", DisplayUtils.createIconBitmap(this, info.ownIcon))
                .putExtra("icon_title", info.title.toString())
                .putExtra("component_name", info.componentName)
                .putExtra("launcher_state", true));
    }

    /** Draws a blur behind a view, lined up with the view's place on the screen, and keeps it told of wallpaper changes. */
    private static void setBlurBackground(View view, BlurDrawable blur) {
        view.setBackground(blur);
        // Runs on every layout, so the blur follows the view when it moves on screen.
        view.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            int[] position = new int[2];
            v.getLocationOnScreen(position);
            blur.setOffsetX(position[0]);
            blur.setOffsetY(position[1]);
        });
        // Registered only after the view shows the drawable.
        blur.register();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mEditInfoReceiver);
        // Created in onCreate, so it is always set here; the drawer's blur exists only after the
        // apps view was shown with blur.
        mSearchBlur.unregister();
        if (mDrawerBlur != null) mDrawerBlur.unregister();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While the apps view is open, back only closes it and shows the workspace again.
        if (mAppsView.getVisibility() == View.VISIBLE) {
            mAppsView.setVisibility(View.GONE);
            mWorkspace.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }
}
