/*
 * Bluetooth tile that shows the default adapter's on/off state and toggles it on tap. onCreate
 * shows the current icon and registers for adapter state broadcasts, and the receiver redraws the
 * icon from a fresh getStat. On Android S and later a toggle needs the connect permission, and
 * without it a dialog asks for it. onDestroy unregisters the receiver, so each onCreate must be
 * paired with one onDestroy.
 */
package com.a13.launcher.switchwidget.switchtemplate;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.a13.launcher.Utilities;
import com.a13.launcher.switchwidget.SettingSwitchActivity;
import com.a13.launcher.switchwidget.SwitchTemplate;
import com.a13.launcher.switchwidget.SwitchViewImageView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.welrovan.android13.R;

import dialog.PermissionDialogListener;

public final class BluetoothSwitch
  extends SwitchTemplate
{
  /**
   * Ignores the broadcast contents and reads the adapter state again, so every state-change
   * broadcast refreshes the icon.
   */
  private BroadcastReceiver blueTooth = new BroadcastReceiver()
  {
    public final void onReceive(Context context, Intent intent)
    {
      BluetoothSwitch.this.onStatChange(BluetoothSwitch.this.getStat());
    }
  };
  private ImageView img;
  /**
   * Indexed by getStat: 0 is off and 1 is on.
   */
  private int[] icons = { R.drawable.switch_bluetooth_off, R.drawable.switch_bluetooth_on };
  
  public BluetoothSwitch(SettingSwitchActivity activity)
  {
    super(activity);
    name = activity.getResources().getString(R.string.switch_bluetoothswitch);
  }
  
  public final String getName()
  {
    return name;
  }
  
  public final int getStat()
  {
    // A device with no Bluetooth adapter reports 0, so the tile shows off.
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    if (adapter == null) {
      return 0;
    }
    return adapter.isEnabled() ? 1 : 0;
  }
  
  public final void onCreate(SwitchViewImageView view)
  {
    int stat = getStat();
    // img is set here, before the receiver is registered, because onStatChange draws on it.
    img = view;
    view.setImageResource(this.icons[stat]);
    IntentFilter filter = new IntentFilter();
    filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
    getContext().registerReceiver(blueTooth, filter);
  }
  
  public final void onDestroy()
  {
    getContext().unregisterReceiver(blueTooth);
  }
  
  public final void onLongTap() {}
  
  public final void onStatChange(int stat)
  {
    img.setImageResource(this.icons[stat]);
  }
  
  public final void onTap()
  {
    int stat = getStat();
    int target;
    // Any state other than on targets on, so a missing or off adapter means the next tap tries to
    // enable it.
    if (stat == 1) {
      target = 0;
    } else {
      target = 1;
    }
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    if (adapter != null)
    {
      try
      {
        // The adapter is toggled only when ATLEAST_S is false or the connect permission is granted;
        // otherwise a permission dialog is shown instead.
        if ((!Utilities.ATLEAST_S) || (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED))
        {
          if (target == 1) {
            adapter.enable();
          } else {
            adapter.disable();
          }
        }
        else
        {
          MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getContext());
          // The positive button passes this template and 1 to PermissionDialogListener; "later"
          // just closes the dialog.
          builder.setTitle(R.string.access_bluetooth_permission_tip).setPositiveButton(R.string.got_it, new PermissionDialogListener(this, 1)).setNegativeButton(R.string.later, null);
          Drawable background = builder.getBackground();
          if (background instanceof MaterialShapeDrawable) {
            ((MaterialShapeDrawable)background).setCornerSize(getContext().getResources().getDimension(R.dimen.weather_widget_bg_round_corner));
          }
          builder.show();
        }
      }
      catch (Exception e) {}
      // The target is recorded whenever an adapter exists, whether the toggle ran or the dialog
      // was shown.
      super.setStat(target);
    }
  }
}
