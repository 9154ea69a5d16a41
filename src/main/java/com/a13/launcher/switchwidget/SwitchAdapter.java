package com.a13.launcher.switchwidget;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.a13.launcher.switchwidget.switchtemplate.APNSwitch;
import com.a13.launcher.switchwidget.switchtemplate.AirplaneSwitch;
import com.a13.launcher.switchwidget.switchtemplate.AutosyncSwitch;
import com.a13.launcher.switchwidget.switchtemplate.BluetoothSwitch;
import com.a13.launcher.switchwidget.switchtemplate.BrightnessSwitch;
import com.a13.launcher.switchwidget.switchtemplate.GPSSwitch;
import com.a13.launcher.switchwidget.switchtemplate.ScreenTimeoutSwitch;
import com.a13.launcher.switchwidget.switchtemplate.SoundSwitch;
import com.a13.launcher.switchwidget.switchtemplate.TiltlockSwitch;
import com.a13.launcher.switchwidget.switchtemplate.WifiSwitch;
import com.a13.launcher.switchwidget.util.DraggableGridAdapter;
import com.welrovan.android13.R;

import launcher.LauncherUtils;

import java.util.Collections;

/**
 * Grid adapter over the activity's list. A position maps to a switch name, and a drag swaps
 * entries in that same list.
 */
final class SwitchAdapter
  implements DraggableGridAdapter
{
  final SettingSwitchActivity settingActivity;
  
  SwitchAdapter(SettingSwitchActivity paramSettingSwitchActivity)
  {
    this.settingActivity = paramSettingSwitchActivity;
  }
  
  public final int getCount()
  {
    return this.settingActivity.list.size();
  }
  
  /**
   * Items are identified by position only; the returned value is the position itself.
   */
  public final Integer getItem(int paramInt)
  {
    return paramInt;
  }
  
  /**
   * A new view and a new template are built on every call; nothing is reused.
   */
  public final View getView(int paramInt)
  {
    View localView = View.inflate(this.settingActivity, R.layout.switchwidget_item, null);
    SwitchViewImageView localSwitchViewImageView = (SwitchViewImageView)localView.findViewById(R.id.switchview);
    String localString = (String)this.settingActivity.list.get(paramInt);
    SwitchTemplate localSwitchTemplate;
    // Names match exactly and case-sensitively, so list entries are expected to be one of these
    // names.
    if (localString.equals("AirPlane")) {
      localSwitchTemplate = new AirplaneSwitch(this.settingActivity);
    } else if (localString.equals("Data")) {
      localSwitchTemplate = new APNSwitch(this.settingActivity);
    } else if (localString.equals("Autosync")) {
      localSwitchTemplate = new AutosyncSwitch(this.settingActivity);
    } else if (localString.equals("Bluetooth")) {
      localSwitchTemplate = new BluetoothSwitch(this.settingActivity);
    } else if ((localString.equals("Brightness")) || (localString.equals("FlashLight"))) {
      localSwitchTemplate = new BrightnessSwitch(this.settingActivity);
    } else if (localString.equals("GPS")) {
      localSwitchTemplate = new GPSSwitch(this.settingActivity);
    } else if (localString.equals("ScreenTimeout")) {
      localSwitchTemplate = new ScreenTimeoutSwitch(this.settingActivity);
    } else if (localString.equals("Sound")) {
      localSwitchTemplate = new SoundSwitch(this.settingActivity);
    } else if (localString.equals("Tiltlock")) {
      localSwitchTemplate = new TiltlockSwitch(this.settingActivity);
    } else if (localString.equals("Wifi")) {
      localSwitchTemplate = new WifiSwitch(this.settingActivity);
    } else {
      localSwitchTemplate = null;
    }
    localSwitchViewImageView.setTemplate(localSwitchTemplate);
    TextView localTextView = (TextView)localView.findViewById(R.id.title);
    localTextView.setText(localSwitchTemplate.getName());
    // The user's typeface is applied only when one is set; otherwise the layout default stays.
    Typeface localTypeface = LauncherUtils.getTypefaceFromPref(this.settingActivity);
    if (localTypeface != null) {
      localTextView.setTypeface(localTypeface, LauncherUtils.getTypefaceStyleFromPref(this.settingActivity));
    }
    return localView;
  }
  
  public final void swapItems(int paramInt1, int paramInt2)
  {
    // Swaps in place in the activity's list, so later getView calls read the new order, and keeps
    // that order under the widget id. Both indexes must be in range, or Collections.swap throws
    // IndexOutOfBoundsException.
    Collections.swap(this.settingActivity.list, paramInt1, paramInt2);
    this.settingActivity.getSharedPreferences("switch_order", 4).edit()
      .putString("" + this.settingActivity.widgetid, TextUtils.join(",", this.settingActivity.list)).apply();
  }
}
