/*
 * Reads the mobile_data global setting as 0 or 1 and keeps the icon in step with it. onCreate
 * draws the current state and registers a content observer that reruns getStat and onStatChange on
 * each change. onDestroy unregisters that observer, so it belongs after onCreate. A tap only opens
 * the wireless settings, so the new state reaches the icon through the observer.
 */
package com.a13.launcher.switchwidget.switchtemplate;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;

import com.a13.launcher.switchwidget.SettingSwitchActivity;
import com.a13.launcher.switchwidget.SwitchTemplate;
import com.a13.launcher.switchwidget.SwitchViewImageView;
import com.welrovan.android13.R;

/**
 * Mobile data, which only the system may switch: a tap opens the network settings, and the icon follows the
 * setting.
 */
public final class APNSwitch extends SwitchTemplate {

    /**
     * Indexed by getStat: 0 picks the off icon, 1 the on icon.
     */
    private final int[] icons = {R.drawable.switch_data_off, R.drawable.switch_data_on};
    private ImageView img;
    /**
     * The main-looper handler makes onChange run on the UI thread, where the image view may be
     * changed.
     */
    private final ContentObserver mObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            onStatChange(getStat());
        }
    };

    public APNSwitch(SettingSwitchActivity activity) {
        super(activity);
        name = activity.getString(R.string.switch_apnswitch);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getStat() {
        // Any value but 1, and a missing setting (default 0), reads as 0, so the result always
        // indexes icons.
        return Settings.Global.getInt(getContext().getContentResolver(), "mobile_data", 0) == 1 ? 1 : 0;
    }

    @Override
    public void onCreate(SwitchViewImageView view) {
        img = view;
        view.setImageResource(icons[getStat()]);
        // false: only this exact URI is reported, not URIs below it.
        getContext().getContentResolver().registerContentObserver(Settings.Global.getUriFor("mobile_data"), false, mObserver);
    }

    @Override
    public void onDestroy() {
        getContext().getContentResolver().unregisterContentObserver(mObserver);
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
        openSettings(Settings.ACTION_WIRELESS_SETTINGS);
    }
}
