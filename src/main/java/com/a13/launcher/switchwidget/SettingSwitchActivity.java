/*
 * Settings screen for one switch widget, identified by the "WidgetId" intent extra. onCreate loads
 * that widget's switch order from the multi-process "switch_order" preferences, or builds a
 * default list, and stores it in the list field. It then gives a SwitchAdapter to the draggable
 * grid, and the adapter reads and reorders that same list, so the field must be set before
 * setAdapter. Two rows open the system settings or the launcher settings. onDestroy recycles every
 * grid tile's switch view and the three seek bars.
 */
package com.a13.launcher.switchwidget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.a13.launcher.Utilities;
import com.a13.launcher.setting.SettingsActivity;
import com.a13.launcher.switchwidget.util.AlarmsSeekBar;
import com.a13.launcher.switchwidget.util.DraggableGridView;
import com.a13.launcher.switchwidget.util.MediaSeekBar;
import com.a13.launcher.switchwidget.util.RingtoneSeekBar;
import com.a13.launcher.util.AppUtil;
import com.ironsource.mediationsdk.IronSource;
import com.welrovan.android13.R;
import com.umeng.analytics.MobclickAgent;

import launcher.LauncherUtils;

import wallpaper.WallpaperSetter;

import java.util.ArrayList;

import statusbar.StatusBarUtil;

import util.ActivityCleaner;
import util.DisplayUtils;

public class SettingSwitchActivity
  extends Activity
{
  private AlarmsSeekBar alarms;
  /**
   * Screen density, used to turn 3 dp grid spacing into pixels; at density 2.75 that is (int)8.25
   * = 8 px.
   */
  private float dp;
  private DraggableGridView grid;
  private LinearLayout launcherSetting;
  /**
   * Switch names in display order, shared with SwitchAdapter, which reads it in getView and swaps
   * entries in swapItems.
   */
  ArrayList<String> list;
  private View mParent;
  private MediaSeekBar media;
  /**
   * One listener serves both rows and picks its branch by comparing the clicked view with the two
   * fields; any other view does nothing.
   */
  private View.OnClickListener mOnClickListener = new View.OnClickListener()
  {
    public final void onClick(View view)
    {
      if ((view != null) && (view == SettingSwitchActivity.this.systemSettings))
      {
        Intent intent = new Intent("android.settings.SETTINGS");
        // Starting the system settings can throw when no activity handles the action, so the
        // failure becomes a short toast instead of a crash.
        try
        {
          SettingSwitchActivity.this.startActivity(intent);
          return;
        }
        catch (Exception e)
        {
          Toast.makeText(SettingSwitchActivity.this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
          return;
        }
      }
      if ((view != null) && (view == SettingSwitchActivity.this.launcherSetting))
      {
        Intent intent = new Intent(SettingSwitchActivity.this, SettingsActivity.class);
        // The extra is passed to SettingsActivity as "fragmentID" = 1.
        intent.putExtra("fragmentID", 1);
        SettingSwitchActivity.this.startActivity(intent);
      }
    }
  };
  private View progress;
  private RingtoneSeekBar ringtone;
  private LinearLayout systemSettings;
  /**
   * Defaults to 0 when the intent has no "WidgetId" extra; its decimal text is the preferences
   * key, so id 12 uses key "12".
   */
  int widgetid;
  
  protected final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.switchwidget_settings);
    // transparent system bars with the content laid out behind them
    Window window = getWindow();
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.setNavigationBarColor(getResources().getColor(R.color.transparent));
    window.setStatusBarColor(getResources().getColor(R.color.transparent));
    StatusBarUtil.applyStatusBarStyle(this, 0);
    this.mParent = findViewById(R.id.parent);
    this.widgetid = getIntent().getIntExtra("WidgetId", 0);
    this.dp = getResources().getDisplayMetrics().density;
    this.progress = findViewById(R.id.progree);
    TextView title = findViewById(R.id.settings_title);
    Typeface typeface = LauncherUtils.getTypefaceFromPref(this);
    if (typeface != null) {
      title.setTypeface(typeface, LauncherUtils.getTypefaceStyleFromPref(this));
    }
    SharedPreferences prefs = getSharedPreferences("switch_order", Context.MODE_MULTI_PROCESS);
    ArrayList<String> names = new ArrayList<>();
    // An empty default means no order was saved yet for this widget, which selects the built-in
    // list below.
    String order = prefs.getString("" + this.widgetid, "");
    if (TextUtils.isEmpty(order))
    {
      // With the flag set, Wifi is left out and the default has nine entries instead of ten.
      if (!DisplayUtils.hideWifiSwitch) {
        names.add("Wifi");
      }
      names.add("Data");
      names.add("Sound");
      names.add("Brightness");
      names.add("AirPlane");
      names.add("Bluetooth");
      names.add("Tiltlock");
      names.add("GPS");
      names.add("ScreenTimeout");
      names.add("Autosync");
    }
    else
    {
      // saved order of this widget's switches, comma separated
      String[] savedNames = order.split(",");
      // Names are kept exactly as stored, for example "Wifi,Data,Sound" gives three entries, and
      // each must be a name SwitchAdapter maps to a template.
      for (int n = 0; n < savedNames.length; n++) {
        names.add(savedNames[n]);
      }
    }
    this.list = names;
    this.ringtone = findViewById(R.id.ringtone);
    this.media = findViewById(R.id.media);
    this.alarms = findViewById(R.id.alarms);
    this.systemSettings = findViewById(R.id.switch_system_settings);
    this.launcherSetting = findViewById(R.id.switch_launcher_setting);
    this.systemSettings.setOnClickListener(this.mOnClickListener);
    this.launcherSetting.setOnClickListener(this.mOnClickListener);
    if (Utilities.isAllScreenDevice(this))
    {
      LinearLayout topLayout = findViewById(R.id.switch_top_layout);
      // On all-screen devices the top padding of both layouts grows by half, so 40 px becomes 60
      // px.
      topLayout.setPadding(topLayout.getPaddingLeft(), (int)(1.5D * topLayout.getPaddingTop()), topLayout.getPaddingRight(), topLayout.getPaddingBottom());
      LinearLayout contentLayout = findViewById(R.id.linearLayout);
      contentLayout.setPadding(contentLayout.getPaddingLeft(), (int)(1.5D * contentLayout.getPaddingTop()), contentLayout.getPaddingRight(), contentLayout.getPaddingBottom());
    }
    else
    {
      // The window lays content out behind the navigation bar, so the content gets a bottom margin
      // equal to the bar height; a height of 0 leaves the margin unchanged.
      int navBarHeight = Utilities.getNavBarHeight(getResources());
      if (navBarHeight != 0)
      {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) findViewById(R.id.linearLayout).getLayoutParams();
        layoutParams.bottomMargin = navBarHeight;
      }
    }
    this.grid = findViewById(R.id.switch_draggable);
    this.grid.setDraggable();
    this.grid.setColumn();
    this.grid.setHorizontalSpacing((int)(3.0F * this.dp));
    this.grid.setVerticalSpacing((int)(3.0F * this.dp));
    this.grid.setAdapter(new SwitchAdapter(this));
    // Without the extras the background comes from index 0 and count -1.
    int index = 0;
    int count = -1;
    Intent intent = getIntent();
    if (intent != null)
    {
      index = intent.getIntExtra("extra_index", 0);
      count = intent.getIntExtra("extra_count", -1);
    }
    this.mParent.setBackground(new BitmapDrawable(WallpaperSetter.getBackgroundBitmap(this, index, count)));
    Utilities.abx(this);
    AppUtil.showPremiumDialog(this, "setting");
  }
  
  protected final void onDestroy()
  {
    // Each grid child is expected to hold a SwitchViewImageView with id switchview, and each one
    // is recycled before the activity is destroyed.
    for (int i = 0; i < this.grid.getChildCount(); i++) {
      ((SwitchViewImageView)this.grid.getChildAt(i).findViewById(R.id.switchview)).recycle();
    }
    this.ringtone.recycle();
    this.media.recycle();
    this.alarms.recycle();
    super.onDestroy();
    ActivityCleaner.afterDestroy(this);
  }
  
  protected final void onPause()
  {
    super.onPause();
    // Pause and resume are forwarded to the MobclickAgent and IronSource classes in pairs.
    MobclickAgent.onPause(this);
    IronSource.onPause(this);
  }
  
  protected final void onResume()
  {
    super.onResume();
    MobclickAgent.onResume(this);
    IronSource.onResume(this);
  }
}
