/*
 * Reports whether location is on as 0 or 1 and keeps the icon in step with it. onCreate draws the
 * current state and registers for the location-mode broadcast, whose callbacks recheck and redraw;
 * onDestroy unregisters that receiver, so it belongs after onCreate. A tap only opens the location
 * settings, so the new state arrives through the broadcast.
 */
package com.a13.launcher.switchwidget.switchtemplate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.ImageView;

import com.a13.launcher.switchwidget.SettingSwitchActivity;
import com.a13.launcher.switchwidget.SwitchTemplate;
import com.a13.launcher.switchwidget.SwitchViewImageView;
import com.welrovan.android13.R;

/**
 * Location, which only the system may switch: a tap opens its settings, and the icon follows it.
 */
public final class GPSSwitch extends SwitchTemplate {

    private final int[] icons = {R.drawable.switch_gps_off, R.drawable.switch_gps_on};
    private ImageView img;
    /**
     * Ignores the intent's contents and asks LocationManager again, so the icon shows the current
     * state.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onStatChange(getStat());
        }
    };

    public GPSSwitch(SettingSwitchActivity activity) {
        super(activity);
        name = activity.getString(R.string.switch_gpsswitch);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getStat() {
        LocationManager manager = getContext().getSystemService(LocationManager.class);
        // A missing LocationManager counts as off, keeping the result a valid index into icons.
        return manager != null && manager.isLocationEnabled() ? 1 : 0;
    }

    @Override
    public void onCreate(SwitchViewImageView view) {
        img = view;
        view.setImageResource(icons[getStat()]);
        getContext().registerReceiver(mReceiver, new IntentFilter(LocationManager.MODE_CHANGED_ACTION));
    }

    @Override
    public void onDestroy() {
        getContext().unregisterReceiver(mReceiver);
    }

    @Override
    public void onLongTap() {
    }

    @Override
    public void onStatChange(int stat) {
        img.setImageResource(icons[stat]);
    }

    @Override
    public void onTap() {
        openSettings(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    }
}
