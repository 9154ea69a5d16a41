package com.a13.launcher.switchwidget;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.android.billingclient.api.y_2;
import com.ironsource.mediationsdk.IronSource;
import com.welrovan.android13.R;
import com.umeng.analytics.MobclickAgent;

import launcher.LauncherUtils;

import wallpaper.WallpaperSetter;

import java.util.ArrayList;

import statusbar.StatusBarUtil;

import util.DisplayUtils;

import lifecycle.LifecycleFlags;

/**
 * Screen for arranging one switch widget's toggles. The order is read from the "switch_order"
 * preferences under the widget id and shown in a draggable grid, next to volume bars and links to
 * system and launcher settings.
 */
public class SettingSwitchActivity
  extends Activity
{
  private AlarmsSeekBar alarms;
  private float dp;
  private DraggableGridView grid;
  private LinearLayout launcherSetting;
  /**
   * Switch names in display order. SwitchAdapter reads and reorders it in place, so it must be
   * filled before the adapter is set.
   */
  ArrayList list;
  private View mParent;
  private MediaSeekBar media;
  /**
   * Matches the clicked view by identity against the two settings rows; any other view is ignored.
   */
  private View.OnClickListener mOnClickListener = new View.OnClickListener()
  {
    public final void onClick(View paramAnonymousView)
    {
      if ((paramAnonymousView != null) && (paramAnonymousView == SettingSwitchActivity.this.systemSettings))
      {
        Intent localIntent2 = new Intent("android.settings.SETTINGS");
        try
        {
          SettingSwitchActivity.this.startActivity(localIntent2);
          return;
        }
        catch (Exception localException2)
        {
          // The system settings screen may not resolve on some devices, so a toast is shown
          // instead of a crash.
          Toast.makeText(SettingSwitchActivity.this, R.string.activity_not_found, 0).show();
          return;
        }
      }
      if ((paramAnonymousView != null) && (paramAnonymousView == SettingSwitchActivity.this.launcherSetting))
      {
        Intent localIntent1 = new Intent(SettingSwitchActivity.this, SettingsActivity.class);
        localIntent1.putExtra("fragmentID", 1);
        SettingSwitchActivity.this.startActivity(localIntent1);
      }
    }
  };
  private View progress;
  private RingtoneSeekBar ringtone;
  private LinearLayout systemSettings;
  int widgetid;
  
  protected final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.switchwidget_settings);
    // transparent system bars with the content laid out behind them
    Window localWindow = getWindow();
    localWindow.clearFlags(201326592);
    localWindow.getDecorView().setSystemUiVisibility(1792);
    localWindow.addFlags(Integer.MIN_VALUE);
    localWindow.setNavigationBarColor(getResources().getColor(R.color.transparent));
    localWindow.setStatusBarColor(getResources().getColor(R.color.transparent));
    StatusBarUtil.applyStatusBarStyle(this, 0);
    this.mParent = findViewById(R.id.parent);
    // A missing extra falls back to widget id 0, which reads and shares the key "0".
    this.widgetid = getIntent().getIntExtra("WidgetId", 0);
    this.dp = getResources().getDisplayMetrics().density;
    this.progress = findViewById(R.id.progree);
    TextView localTextView = (TextView)findViewById(R.id.settings_title);
    Typeface localTypeface = LauncherUtils.getTypefaceFromPref(this);
    if (localTypeface != null) {
      localTextView.setTypeface(localTypeface, LauncherUtils.getTypefaceStyleFromPref(this));
    }
    int i = this.widgetid;
    SharedPreferences localSharedPreferences = getSharedPreferences("switch_order", 4);
    ArrayList localArrayList = new ArrayList();
    // The key is the id as text, so widget 17 reads key "17". An empty or absent value selects the
    // default order below.
    String str = localSharedPreferences.getString("" + i, "");
    if (TextUtils.isEmpty(str))
    {
      // hideWifiSwitch only affects the default order; a saved order that still contains "Wifi"
      // shows it.
      if (!DisplayUtils.hideWifiSwitch) {
        localArrayList.add("Wifi");
      }
      localArrayList.add("Data");
      localArrayList.add("Sound");
      localArrayList.add("Brightness");
      localArrayList.add("AirPlane");
      localArrayList.add("Bluetooth");
      localArrayList.add("Tiltlock");
      localArrayList.add("GPS");
      localArrayList.add("ScreenTimeout");
      localArrayList.add("Autosync");
    }
    else
    {
      // saved order of this widget's switches, comma separated
      String[] arrayOfString = str.split(",");
      // String.split drops trailing empty parts, so "Wifi,Data," yields two names. An empty middle
      // part, as in "Wifi,,Data", still yields an empty name.
      for (int n = 0; n < arrayOfString.length; n++) {
        localArrayList.add(arrayOfString[n]);
      }
    }
    this.list = localArrayList;
    this.ringtone = ((RingtoneSeekBar)findViewById(R.id.ringtone));
    this.media = ((MediaSeekBar)findViewById(R.id.media));
    this.alarms = ((AlarmsSeekBar)findViewById(R.id.alarms));
    this.systemSettings = ((LinearLayout)findViewById(R.id.switch_system_settings));
    this.launcherSetting = ((LinearLayout)findViewById(R.id.switch_launcher_setting));
    this.systemSettings.setOnClickListener(this.mOnClickListener);
    this.launcherSetting.setOnClickListener(this.mOnClickListener);
    if (Utilities.isAllScreenDevice(this))
    {
      LinearLayout localLinearLayout1 = (LinearLayout)findViewById(R.id.switch_top_layout);
      // On all-screen devices both top paddings grow by half and are truncated, so 40px becomes
      // 60px.
      localLinearLayout1.setPadding(localLinearLayout1.getPaddingLeft(), (int)(1.5D * localLinearLayout1.getPaddingTop()), localLinearLayout1.getPaddingRight(), localLinearLayout1.getPaddingBottom());
      LinearLayout localLinearLayout2 = (LinearLayout)findViewById(R.id.linearLayout);
      localLinearLayout2.setPadding(localLinearLayout2.getPaddingLeft(), (int)(1.5D * localLinearLayout2.getPaddingTop()), localLinearLayout2.getPaddingRight(), localLinearLayout2.getPaddingBottom());
    }
    else
    {
      int m = Utilities.getNavBarHeight(getResources());
      // The bottom margin keeps the content above the navigation bar; a height of 0 leaves the
      // inflated margin. This runs before the first layout pass, so no relayout request is needed.
      if (m != 0)
      {
        ViewGroup.MarginLayoutParams localLayoutParams = (ViewGroup.MarginLayoutParams)((LinearLayout)findViewById(R.id.linearLayout)).getLayoutParams();
        localLayoutParams.bottomMargin = m;
      }
    }
    this.grid = ((DraggableGridView)findViewById(R.id.switch_draggable));
    this.grid.setDraggable();
    this.grid.setColumn();
    // 3dp in pixels, truncated: at density 2.75 this gives 8px.
    this.grid.setHorizontalSpacing((int)(3.0F * this.dp));
    this.grid.setVerticalSpacing((int)(3.0F * this.dp));
    SwitchAdapter localSwitchAdapter = new SwitchAdapter(this);
    this.grid.setAdapter(localSwitchAdapter);
    int j = 0;
    int k = -1;
    Intent localIntent = getIntent();
    // Without extras the background uses index 0 and count -1.
    if (localIntent != null)
    {
      j = localIntent.getIntExtra("extra_index", 0);
      k = localIntent.getIntExtra("extra_count", -1);
    }
    this.mParent.setBackground(new BitmapDrawable(WallpaperSetter.getBackgroundBitmap(this, j, k)));
    Utilities.abx(this);
    AppUtil.showPremiumDialog(this, "setting");
  }
  
  protected final void onDestroy()
  {
    // Each grid child must contain a switchview or the cast fails. The views are recycled before
    // super.onDestroy.
    for (int i = 0; i < this.grid.getChildCount(); i++) {
      ((SwitchViewImageView)this.grid.getChildAt(i).findViewById(R.id.switchview)).recycle();
    }
    this.ringtone.recycle();
    this.media.recycle();
    this.alarms.recycle();
    super.onDestroy();
    y_2.d(this);
  }
  
  protected final void onPause()
  {
    super.onPause();
    MobclickAgent.onPause(this);
    int i = LifecycleFlags.state;
    IronSource.onPause(this);
  }
  
  protected final void onResume()
  {
    super.onResume();
    MobclickAgent.onResume(this);
    int i = LifecycleFlags.state;
    IronSource.onResume(this);
  }
}
