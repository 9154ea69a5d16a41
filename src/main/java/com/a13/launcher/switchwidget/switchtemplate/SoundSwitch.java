package com.a13.launcher.switchwidget.switchtemplate;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.widget.ImageView;

import com.a13.launcher.switchwidget.SettingSwitchActivity;
import com.a13.launcher.switchwidget.SwitchTemplate;
import com.a13.launcher.switchwidget.SwitchViewImageView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.welrovan.android13.R;

import util.ToastHelper;
import util.DisplayUtils;

/**
 * Three-state ringer toggle whose state is the icon index: 0 silent, 1 normal, 2 vibrate.
 */
public final class SoundSwitch
  extends SwitchTemplate
{
  private ImageView img;
  private AudioManager mAudioManager;
  private int[] icons = { R.drawable.switch_ringer_off_vibrate_off, R.drawable.switch_ringer_on_vibrate_off, R.drawable.switch_ringer_off_vibrate_on };
  /**
   * Registered in onCreate and unregistered in onDestroy; the two calls must pair.
   */
  private BroadcastReceiver ringerModeChanger = new BroadcastReceiver()
  {
    public final void onReceive(Context paramAnonymousContext, Intent paramAnonymousIntent)
    {
      SoundSwitch.this.onStatChange(SoundSwitch.this.getStat());
    }
  };
  
  public SoundSwitch(SettingSwitchActivity paramSettingSwitchActivity)
  {
    super(paramSettingSwitchActivity);
    mAudioManager = ((AudioManager)paramSettingSwitchActivity.getSystemService("audio"));
    name = paramSettingSwitchActivity.getResources().getString(R.string.switch_soundswitch);
  }
  
  /**
   * Shows a dialog leading to the do-not-disturb access settings. Below API 24, or when access is
   * already granted, it does nothing.
   */
  public static void showNotificationPermission(final Context paramContext)
  {
    boolean bool = DisplayUtils.notificationFlag;
    NotificationManager localNotificationManager = (NotificationManager)paramContext.getSystemService("notification");
    // asks for do-not-disturb access when it has not been granted
    if ((Build.VERSION.SDK_INT >= 24) && (!localNotificationManager.isNotificationPolicyAccessGranted()))
    {
      MaterialAlertDialogBuilder localBuilder = new MaterialAlertDialogBuilder(paramContext, R.style.Theme_MaterialComponents_DayNight_Dialog);
      localBuilder.setMessage(R.string.access_notification_policy_tip).setPositiveButton(R.string.got_it, new DialogInterface.OnClickListener()
      {
        public final void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
        {
          Intent localIntent = new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS");
          localIntent.addFlags(268435456);
          // The dialog is dismissed before the settings screen opens. If no activity handles the
          // action, a toast is shown instead.
          paramAnonymousDialogInterface.dismiss();
          try
          {
            paramContext.startActivity(localIntent);
          }
          catch (Exception localException)
          {
            ToastHelper.makeText(paramContext, R.string.system_setting_open_fail, 0).show();
          }
        }
      });
      Drawable localDrawable = localBuilder.getBackground();
      if (localDrawable instanceof MaterialShapeDrawable) {
        ((MaterialShapeDrawable)localDrawable).setCornerSize(paramContext.getResources().getDimension(R.dimen.weather_widget_bg_round_corner));
      }
      localBuilder.show();
    }
  }
  
  public final String getName()
  {
    return name;
  }
  
  public final int getStat()
  {
    // Maps AudioManager ringer modes to icon indexes: normal to 1, vibrate to 2 and silent to 0.
    // Any other mode falls back to the base state.
    if (mAudioManager.getRingerMode() == 2) {
      return 1;
    }
    if (mAudioManager.getRingerMode() == 1) {
      return 2;
    }
    if (mAudioManager.getRingerMode() == 0) {
      return 0;
    }
    return super.getStat();
  }
  
  public final void onCreate(SwitchViewImageView paramSwitchViewImageView)
  {
    img = paramSwitchViewImageView;
    int i = getStat();
    paramSwitchViewImageView.setImageResource(this.icons[i]);
    IntentFilter localIntentFilter = new IntentFilter("android.media.RINGER_MODE_CHANGED");
    getContext().registerReceiver(ringerModeChanger, localIntentFilter);
  }
  
  public final void onDestroy()
  {
    getContext().unregisterReceiver(ringerModeChanger);
  }
  
  public final void onLongTap() {}
  
  public final void onStatChange(int paramInt)
  {
    img.setImageResource(this.icons[paramInt]);
  }
  
  public final void onTap()
  {
    // cycles silent -> normal -> vibrate
    int j = (getStat() + 1) % 3;
    // Worked example: from vibrate (2), (2 + 1) % 3 = 0, which is silent.
    switch (j)
    {
    case 0: 
      try
      {
        mAudioManager.setRingerMode(0);
      }
      catch (SecurityException localSecurityException3)
      {
        // On API 24+ a ringer change that toggles do-not-disturb throws SecurityException without
        // policy access, so the catch asks for that access.
        showNotificationPermission(getContext());
      }
      // Runs even when the ringer change above failed.
      mAudioManager.setVibrateSetting(0, 0);
      break;
    case 1: 
      try
      {
        mAudioManager.setRingerMode(2);
      }
      catch (SecurityException localSecurityException1)
      {
        showNotificationPermission(getContext());
      }
      break;
    case 2: 
      try
      {
        mAudioManager.setRingerMode(1);
        mAudioManager.setVibrateSetting(0, 1);
      }
      catch (SecurityException localSecurityException2)
      {
        showNotificationPermission(getContext());
      }
      break;
    }
    // Records the target state whether or not the system change succeeded.
    super.setStat(j);
  }
}
