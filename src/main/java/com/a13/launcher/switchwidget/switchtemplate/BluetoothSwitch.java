package com.a13.launcher.switchwidget.switchtemplate;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

/**
 * Two-state Bluetooth toggle: 0 is off and 1 is on, and the state is used directly as the index
 * into icons.
 */
public final class BluetoothSwitch
  extends SwitchTemplate
{
  /**
   * Registered in onCreate and unregistered in onDestroy. Calling onDestroy without a prior
   * onCreate makes unregisterReceiver throw IllegalArgumentException.
   */
  private BroadcastReceiver blueTooth = new BroadcastReceiver()
  {
    public final void onReceive(Context paramAnonymousContext, Intent paramAnonymousIntent)
    {
      // Rereads the adapter on every state broadcast, including transitional ones, so the icon
      // shows on only once isEnabled is true.
      BluetoothSwitch.this.onStatChange(BluetoothSwitch.this.getStat());
    }
  };
  private ImageView img;
  private int[] icons = { R.drawable.switch_bluetooth_off, R.drawable.switch_bluetooth_on };
  
  public BluetoothSwitch(SettingSwitchActivity paramSettingSwitchActivity)
  {
    super(paramSettingSwitchActivity);
    name = paramSettingSwitchActivity.getResources().getString(R.string.switch_bluetoothswitch);
  }
  
  public final String getName()
  {
    return name;
  }
  
  public final int getStat()
  {
    // A device without a Bluetooth adapter always reads as off.
    BluetoothAdapter localBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    if (localBluetoothAdapter == null) {
      return 0;
    }
    return localBluetoothAdapter.isEnabled() ? 1 : 0;
  }
  
  public final void onCreate(SwitchViewImageView paramSwitchViewImageView)
  {
    int i = getStat();
    img = paramSwitchViewImageView;
    paramSwitchViewImageView.setImageResource(this.icons[i]);
    IntentFilter localIntentFilter = new IntentFilter();
    localIntentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
    getContext().registerReceiver(blueTooth, localIntentFilter);
  }
  
  public final void onDestroy()
  {
    getContext().unregisterReceiver(blueTooth);
  }
  
  public final void onLongTap() {}
  
  public final void onStatChange(int paramInt)
  {
    // img is set in onCreate, so this must not run before it.
    img.setImageResource(this.icons[paramInt]);
  }
  
  public final void onTap()
  {
    int k = getStat();
    int i;
    if (k == 1) {
      i = 0;
    } else {
      i = 1;
    }
    BluetoothAdapter localBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    // Without an adapter a tap does nothing, not even a state update.
    if (localBluetoothAdapter != null)
    {
      try
      {
        // The adapter is toggled only when ATLEAST_S is false or the d_2.a check returns 0;
        // otherwise a permission dialog is shown instead.
        if ((!Utilities.ATLEAST_S) || (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.BLUETOOTH_CONNECT) == 0))
        {
          if (i == 1) {
            localBluetoothAdapter.enable();
          } else {
            localBluetoothAdapter.disable();
          }
        }
        else
        {
          MaterialAlertDialogBuilder localBuilder = new MaterialAlertDialogBuilder(getContext());
          localBuilder.setTitle(R.string.access_bluetooth_permission_tip).setPositiveButton(R.string.got_it, new PermissionDialogListener(this, 1)).setNegativeButton(R.string.later, null);
          Drawable localDrawable = localBuilder.getBackground();
          if (localDrawable instanceof MaterialShapeDrawable) {
            ((MaterialShapeDrawable)localDrawable).setCornerSize(getContext().getResources().getDimension(R.dimen.weather_widget_bg_round_corner));
          }
          localBuilder.show();
        }
      }
      catch (Exception localException) {}
      // Runs with the requested state whether the toggle ran, the dialog was shown, or an
      // exception was swallowed.
      super.setStat(i);
    }
  }
}
