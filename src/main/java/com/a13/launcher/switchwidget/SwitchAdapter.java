/*
 * Grid adapter that makes one switch tile per name in SettingSwitchActivity's list and saves the
 * new order when tiles are swapped. getView chooses a SwitchTemplate subclass from the name,
 * attaches it to the tile's SwitchViewImageView and labels the tile with the template's name. The
 * list is the activity's own field, so the count, the views and the saved order all follow the
 * same data.
 */
package com.a13.launcher.switchwidget;

import android.content.Context;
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

final class SwitchAdapter
  implements DraggableGridAdapter
{
  final SettingSwitchActivity settingActivity;
  
  SwitchAdapter(SettingSwitchActivity activity)
  {
    this.settingActivity = activity;
  }
  
  public final int getCount()
  {
    // The count follows the activity's list, so the grid shows one tile per stored name.
    return this.settingActivity.list.size();
  }
  
  public final Integer getItem(int position)
  {
    // An item is just its position, boxed.
    return position;
  }
  
  public final View getView(int position)
  {
    // Each call inflates a new tile; no view is reused.
    View view = View.inflate(this.settingActivity, R.layout.switchwidget_item, null);
    SwitchViewImageView switchView = view.findViewById(R.id.switchview);
    // The name is matched exactly and case-sensitively against the saved spellings.
    String name = this.settingActivity.list.get(position);
    SwitchTemplate template;
    if (name.equals("AirPlane")) {
      template = new AirplaneSwitch(this.settingActivity);
    } else if (name.equals("Data")) {
      template = new APNSwitch(this.settingActivity);
    } else if (name.equals("Autosync")) {
      template = new AutosyncSwitch(this.settingActivity);
    } else if (name.equals("Bluetooth")) {
      template = new BluetoothSwitch(this.settingActivity);
    } else if ((name.equals("Brightness")) || (name.equals("FlashLight"))) {
      template = new BrightnessSwitch(this.settingActivity);
    } else if (name.equals("GPS")) {
      template = new GPSSwitch(this.settingActivity);
    } else if (name.equals("ScreenTimeout")) {
      template = new ScreenTimeoutSwitch(this.settingActivity);
    } else if (name.equals("Sound")) {
      template = new SoundSwitch(this.settingActivity);
    } else if (name.equals("Tiltlock")) {
      template = new TiltlockSwitch(this.settingActivity);
    } else if (name.equals("Wifi")) {
      template = new WifiSwitch(this.settingActivity);
    } else {
      template = null;
    }
    // The template is bound to the tile first, and its getName then supplies the label.
    switchView.setTemplate(template);
    TextView title = view.findViewById(R.id.title);
    title.setText(template.getName());
    Typeface typeface = LauncherUtils.getTypefaceFromPref(this.settingActivity);
    if (typeface != null) {
      title.setTypeface(typeface, LauncherUtils.getTypefaceStyleFromPref(this.settingActivity));
    }
    return view;
  }
  
  public final void swapItems(int from, int to)
  {
    // Swaps in place in the activity's list, so later getView calls read the new order, and keeps
    // that order under the widget id. Both indexes must be in range, or Collections.swap throws
    // IndexOutOfBoundsException.
    Collections.swap(this.settingActivity.list, from, to);
    // The join is the same comma format the activity splits on load, so ["Data","Wifi"] is stored
    // as "Data,Wifi"; apply() writes in the background.
    this.settingActivity.getSharedPreferences("switch_order", Context.MODE_MULTI_PROCESS).edit()
      .putString("" + this.settingActivity.widgetid, TextUtils.join(",", this.settingActivity.list)).apply();
  }
}
