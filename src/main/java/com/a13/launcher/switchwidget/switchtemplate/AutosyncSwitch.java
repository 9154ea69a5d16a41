/*
 * Reads the master auto-sync flag of ContentResolver as 0 or 1 and flips it on a tap. Nothing
 * listens for changes made elsewhere, so the icon changes only through taps or a new onCreate, and
 * onDestroy has nothing to release.
 */
package com.a13.launcher.switchwidget.switchtemplate;

import android.content.ContentResolver;
import android.widget.ImageView;

import com.a13.launcher.switchwidget.SettingSwitchActivity;
import com.a13.launcher.switchwidget.SwitchTemplate;
import com.a13.launcher.switchwidget.SwitchViewImageView;
import com.welrovan.android13.R;

/**
 * Automatic account sync, switched by a tap.
 */
public final class AutosyncSwitch extends SwitchTemplate {

    private final int[] icons = {R.drawable.switch_autosync_off, R.drawable.switch_autosync_on};
    private ImageView img;

    public AutosyncSwitch(SettingSwitchActivity activity) {
        super(activity);
        name = activity.getString(R.string.switch_autosyncswitch);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getStat() {
        return ContentResolver.getMasterSyncAutomatically() ? 1 : 0;
    }

    @Override
    public void onCreate(SwitchViewImageView view) {
        img = view;
        view.setImageResource(icons[getStat()]);
    }

    @Override
    public void onDestroy() {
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
        // Flips 0 and 1: with sync on (1) this gives 0 and turns sync off; the flag is written
        // before setStat is called.
        int stat = 1 - getStat();
        ContentResolver.setMasterSyncAutomatically(stat == 1);
        setStat(stat);
    }
}
