/*
 * Reads the global airplane-mode flag as 0 or 1 and keeps the icon in step with it. onCreate draws
 * the current state and registers a receiver for the airplane-mode broadcast, whose callbacks
 * reread the setting and redraw. onDestroy unregisters that receiver, so it belongs after
 * onCreate. A tap only opens the airplane-mode settings; the change comes back through the
 * broadcast.
 */
package com.a13.launcher.switchwidget.switchtemplate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.widget.ImageView;

import com.a13.launcher.switchwidget.SettingSwitchActivity;
import com.a13.launcher.switchwidget.SwitchTemplate;
import com.a13.launcher.switchwidget.SwitchViewImageView;
import com.welrovan.android13.R;

/**
 * Airplane mode, which only the system may switch: a tap opens its settings, and the icon follows the mode.
 */
public final class AirplaneSwitch extends SwitchTemplate {

    private final int[] icons = {R.drawable.switch_airplane_off, R.drawable.switch_airplane_on};
    private ImageView img;
    /**
     * The broadcast's extras are ignored; the setting is reread, so the icon shows what the
     * setting holds.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onStatChange(getStat());
        }
    };

    public AirplaneSwitch(SettingSwitchActivity activity) {
        super(activity);
        name = activity.getString(R.string.switch_airplaneswitch);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getStat() {
        // Anything but 1, or a missing value (default 0), reads as off, keeping the result a valid
        // index into icons.
        return Settings.Global.getInt(getContext().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 1 ? 1 : 0;
    }

    @Override
    public void onCreate(SwitchViewImageView view) {
        img = view;
        view.setImageResource(icons[getStat()]);
        getContext().registerReceiver(mReceiver, new IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED));
    }

    @Override
    public void onDestroy() {
        // Unregistering a receiver that was never registered throws, so this expects onCreate to
        // have run first.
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
        openSettings(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
    }
}
