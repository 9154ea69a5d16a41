/*
 * Wi-Fi tile that shows whether Wi-Fi is enabled and flips it on tap. getStat reports 1 only for
 * the fully enabled state. A receiver registered in onCreate redraws the icon on Wi-Fi state
 * broadcasts until onDestroy unregisters it. Taps record the new state, and they call WifiManager
 * only while the shared wifiPermissionDenied flag is false.
 */
package com.a13.launcher.switchwidget.switchtemplate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.widget.ImageView;

import wifi.WifiFlags;

import com.a13.launcher.switchwidget.SettingSwitchActivity;
import com.a13.launcher.switchwidget.SwitchTemplate;
import com.a13.launcher.switchwidget.SwitchViewImageView;
import com.welrovan.android13.R;

public final class WifiSwitch
  extends SwitchTemplate
{
  private ImageView img;
  private int[] icons = { R.drawable.switch_wifi_off, R.drawable.switch_wifi_on };
  private BroadcastReceiver wifi = new BroadcastReceiver()
  {
    public final void onReceive(Context context, Intent intent)
    {
      // Only WIFI_STATE_CHANGED is handled, and the state is read from WifiManager rather than
      // from the intent extras.
      if (intent == null) {
        return;
      }
      if (TextUtils.equals(intent.getAction(), "android.net.wifi.WIFI_STATE_CHANGED")) {
        switch (WifiSwitch.this.getStat())
        {
        case 0: 
          WifiSwitch.this.onStatChange(0);
          break;
        case 1: 
          WifiSwitch.this.onStatChange(1);
          break;
        }
      }
    }
  };
  private WifiManager wifiManager;
  
  public WifiSwitch(SettingSwitchActivity activity)
  {
    super(activity);
    // The manager comes from the application context, not from the activity.
    wifiManager = ((WifiManager)activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE));
    name = activity.getResources().getString(R.string.switch_wifiswitch);
  }
  
  public final String getName()
  {
    return name;
  }
  
  public final int getStat()
  {
    // Enabling, disabling, disabled and unknown all count as 0, so a tap during a transition asks
    // to enable.
    if (wifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLED) {
      return 0;
    }
    return 1;
  }
  
  public final void onCreate(SwitchViewImageView view)
  {
    img = view;
    int stat = getStat();
    view.setImageResource(this.icons[stat]);
    IntentFilter filter = new IntentFilter();
    filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
    getContext().registerReceiver(wifi, filter);
  }
  
  public final void onDestroy()
  {
    getContext().unregisterReceiver(wifi);
  }
  
  public final void onLongTap() {}
  
  public final void onStatChange(int stat)
  {
    img.setImageResource(this.icons[stat]);
  }
  
  public final void onTap()
  {
    switch (getStat())
    {
    case 0: 
      // The new state is recorded before the request, and it is recorded even when the denied flag
      // skips the call.
      super.setStat(1);
      if (!WifiFlags.wifiPermissionDenied) {
        wifiManager.setWifiEnabled(true);
      }
      break;
    case 1: 
      super.setStat(0);
      if (!WifiFlags.wifiPermissionDenied) {
        wifiManager.setWifiEnabled(false);
      }
      break;
    }
  }
}
