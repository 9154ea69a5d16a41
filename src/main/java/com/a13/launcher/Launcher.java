package com.a13.launcher;

import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.blur.BlurDrawable;
import app.blur.WallpaperBlurManager;
import app.platform.ClockWidget;

import com.a13.launcher.setting.SettingsActivity;
import com.a13.launcher.widget.custom.BasicWidget;
import com.a13.launcher.widget.custom.FlipWidget;
import com.a13.launcher.widget.custom.SamsungClockWidget;
import com.a13.launcher.widget.custom.SearchWidget;
import com.welrovan.android13.R;
import com.welrovan.editlib.EditInfoActivity;

import util.DisplayUtils;

public class Launcher extends FragmentActivity {

    /**
     * The built-in widgets: the widget catalogue offers them, and the default workspace places them below the search
     * bar, a widget's id being its index.
     */
    public static final CustomAppWidget[] DEFAULT_WIDGETS = {new ClockWidget(), new SearchWidget(), new SamsungClockWidget()};

    public Workspace mWorkspace;
    private DragLayer mDragLayer;
    private DeviceProfile mDeviceProfile;
    private ViewGroup mAppsView;
    private LauncherAppWidgetHost mAppWidgetHost;
    private BlurDrawable mSearchBlur;

    /** The icon editor's result: the app's new title and icon. */
    private final BroadcastReceiver mEditInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ComponentName component = intent.getParcelableExtra("component_name");
            Bitmap icon = intent.getParcelableExtra("icon_bitmap");
            if (component == null) return;
            getModel().applyEdit(component, intent.getStringExtra("icon_title"),
                    icon == null ? null : new BitmapDrawable(getResources(), icon));
            if (mAppsView.getVisibility() == View.VISIBLE) showAppsView(false, false);
        }
    };

    public static Launcher getLauncher(Context context) {
        if (context instanceof Launcher) {
            return (Launcher) context;
        }
        return (Launcher) ((ContextWrapper) context).getBaseContext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDeviceProfile = LauncherAppState.getInstance(this).getInvariantDeviceProfile().getDeviceProfile(this);
        LauncherAppState.getInstance(this).getModel().initialize(this);
        setContentView(R.layout.launcher);
        mDragLayer = findViewById(R.id.drag_layer);
        mWorkspace = findViewById(R.id.workspace);
        mAppsView = findViewById(R.id.apps_view);
        ViewGroup page = mWorkspace.getScreenWithId(mWorkspace.getScreenIdForPageIndex(0)).getShortcutsAndWidgets();
        for (int id = 0; id < DEFAULT_WIDGETS.length; id++) {
            page.addView(inflateCustomWidget(page, DEFAULT_WIDGETS[id], id), id + 1);
        }
        page.addView(inflateCustomWidget(page, new FlipWidget(this, FlipWidget.SIZE_LARGE), DEFAULT_WIDGETS.length),
                DEFAULT_WIDGETS.length + 1);
        ContextCompat.registerReceiver(this, mEditInfoReceiver, new IntentFilter("_editinfo_action"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        // The search bar shows the blurred wallpaper behind it (while preference_blur_search is on).
        WallpaperBlurManager blur = WallpaperBlurManager.getInstance(getApplicationContext());
        mSearchBlur = new BlurDrawable(blur, 28 * getResources().getDisplayMetrics().density, 4);
        View qsb = findViewById(R.id.qsb_container);
        qsb.setBackground(mSearchBlur);
        qsb.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            int[] position = new int[2];
            v.getLocationOnScreen(position);
            mSearchBlur.setOffsetX(position[0]);
            mSearchBlur.setOffsetY(position[1]);
        });
        mSearchBlur.register();
        blur.scheduleUpdate();
        // A long press on the desktop opens the launcher's settings.
        page.setOnLongClickListener(v -> {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        });
    }

    /**
     * Inflates a built-in widget; a widget view gets its id, and an analog clock the theme saved for it.
     */
    public View inflateCustomWidget(ViewGroup parent, CustomAppWidget widget, int widgetId) {
        View view = getLayoutInflater().inflate(widget.getWidgetLayout(), parent, false);
        if (view instanceof BasicWidget) {
            BasicWidget basicWidget = (BasicWidget) view;
            basicWidget.widgetId = widgetId;
            basicWidget.updateType(getSharedPreferences("widget_cfg_pref_name", MODE_PRIVATE)
                    .getString("pref_widget_type" + widgetId, null));
        }
        return view;
    }

    public LauncherAppWidgetHost getAppWidgetHost() {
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
            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (RuntimeException e) {
            Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the installed apps over the workspace; back hides them.
     */
    public void showAppsView(boolean animated, boolean updatePredictedApps) {
        LauncherModel model = LauncherAppState.getInstance(this).getModel();
        model.loadAllApps();
        ViewGroup grid = mAppsView.findViewById(R.id.apps_grid);
        grid.removeAllViews();
        for (AppInfo info : model.mBgAllAppsList.data) {
            BubbleTextView icon = new BubbleTextView(this);
            icon.applyFromApplicationInfo(info);
            icon.setOnLongClickListener(v -> {
                startEditInfo(info);
                return true;
            });
            grid.addView(icon);
        }
        mAppsView.setVisibility(View.VISIBLE);
    }

    /** Opens the icon editor for an app of the apps view. */
    private void startEditInfo(AppInfo info) {
        Bitmap icon = DisplayUtils.createIconBitmap(this, info.icon);
        startActivity(new Intent(this, EditInfoActivity.class)
                .putExtra("icon_bitmap", icon)
                .putExtra("origin_bitmap", icon)
                .putExtra("icon_title", info.title.toString())
                .putExtra("component_name", info.componentName)
                .putExtra("launcher_state", true));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mEditInfoReceiver);
        mSearchBlur.unregister();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (mAppsView.getVisibility() == View.VISIBLE) {
            mAppsView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
