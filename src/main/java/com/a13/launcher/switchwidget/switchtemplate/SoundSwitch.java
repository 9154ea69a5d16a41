/*
 * Ringer-mode tile that cycles silent, normal and vibrate and shows one of three icons. getStat
 * maps the AudioManager ringer mode to 0, 1 or 2, which is both the icon index and the step in the
 * tap cycle. A registered ringer-mode broadcast receiver keeps the icon current until onDestroy
 * unregisters it. When changing the mode throws SecurityException, the static helper asks for
 * do-not-disturb access and links to the system screen for it.
 */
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
import android.widget.Toast;

import com.a13.launcher.switchwidget.SettingSwitchActivity;
import com.a13.launcher.switchwidget.SwitchTemplate;
import com.a13.launcher.switchwidget.SwitchViewImageView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.welrovan.android13.R;

import util.ToastHelper;

public final class SoundSwitch
  extends SwitchTemplate
{
  private ImageView img;
  private AudioManager mAudioManager;
  /**
   * Indexed by getStat: 0 silent, 1 normal, 2 vibrate.
   */
  private int[] icons = { R.drawable.switch_ringer_off_vibrate_off, R.drawable.switch_ringer_on_vibrate_off, R.drawable.switch_ringer_off_vibrate_on };
  private BroadcastReceiver ringerModeChanger = new BroadcastReceiver()
  {
    public final void onReceive(Context context, Intent intent)
    {
      SoundSwitch.this.onStatChange(SoundSwitch.this.getStat());
    }
  };
  
  public SoundSwitch(SettingSwitchActivity activity)
  {
    super(activity);
    mAudioManager = ((AudioManager)activity.getSystemService(Context.AUDIO_SERVICE));
    name = activity.getResources().getString(R.string.switch_soundswitch);
  }
  
  /**
   * Static, so it needs only a context and no SoundSwitch instance.
   */
  public static void showNotificationPermission(final Context context)
  {
    NotificationManager notificationManager = (NotificationManager)context.getSystemService("notification");
    // asks for do-not-disturb access when it has not been granted
    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) && (!notificationManager.isNotificationPolicyAccessGranted()))
    {
      MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, R.style.Theme_MaterialComponents_DayNight_Dialog);
      builder.setMessage(R.string.access_notification_policy_tip).setPositiveButton(R.string.got_it, new DialogInterface.OnClickListener()
      {
        public final void onClick(DialogInterface dialog, int which)
        {
          Intent intent = new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS");
          // NEW_TASK lets the start work when the context passed in is not an Activity.
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          dialog.dismiss();
          try
          {
            context.startActivity(intent);
          }
          catch (Exception e)
          {
            // A failed launch ends in a short toast instead of a crash.
            ToastHelper.makeText(context, R.string.system_setting_open_fail, Toast.LENGTH_SHORT).show();
          }
        }
      });
      Drawable background = builder.getBackground();
      if (background instanceof MaterialShapeDrawable) {
        ((MaterialShapeDrawable)background).setCornerSize(context.getResources().getDimension(R.dimen.weather_widget_bg_round_corner));
      }
      builder.show();
    }
  }
  
  public final String getName()
  {
    return name;
  }
  
  public final int getStat()
  {
    // Each check reads the ringer mode again; a mode matching none of the three falls back to the
    // base class state.
    if (mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
      return 1;
    }
    if (mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
      return 2;
    }
    if (mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
      return 0;
    }
    return super.getStat();
  }
  
  public final void onCreate(SwitchViewImageView view)
  {
    // img is set before the receiver is registered, because onStatChange draws on it.
    img = view;
    int stat = getStat();
    view.setImageResource(this.icons[stat]);
    IntentFilter filter = new IntentFilter("android.media.RINGER_MODE_CHANGED");
    getContext().registerReceiver(ringerModeChanger, filter);
  }
  
  public final void onDestroy()
  {
    getContext().unregisterReceiver(ringerModeChanger);
  }
  
  public final void onLongTap() {}
  
  public final void onStatChange(int stat)
  {
    img.setImageResource(this.icons[stat]);
  }
  
  public final void onTap()
  {
    // cycles silent -> normal -> vibrate
    int next = (getStat() + 1) % 3;
    switch (next)
    {
    case 0: 
      try
      {
        // Going silent can throw SecurityException without do-not-disturb access, and that leads
        // to the permission dialog.
        mAudioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
      }
      catch (SecurityException e)
      {
        showNotificationPermission(getContext());
      }
      // Silent also turns ringer vibration off; this call is outside the try block.
      mAudioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_OFF);
      break;
    case 1: 
      try
      {
        mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
      }
      catch (SecurityException e)
      {
        showNotificationPermission(getContext());
      }
      break;
    case 2: 
      try
      {
        mAudioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        mAudioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ON);
      }
      catch (SecurityException e)
      {
        showNotificationPermission(getContext());
      }
      break;
    }
    // next is recorded even when the mode change threw, and the broadcast receiver reports the
    // real mode.
    super.setStat(next);
  }
}
