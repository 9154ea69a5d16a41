package com.a13.launcher.switchwidget.switchtemplate;

import android.provider.Settings;
import android.widget.ImageView;

import com.a13.launcher.switchwidget.SettingSwitchActivity;
import com.a13.launcher.switchwidget.SwitchTemplate;
import com.a13.launcher.switchwidget.SwitchViewImageView;
import com.welrovan.android13.R;

/**
 * Screen brightness: manual (0) or automatic (1), switched by a tap where the app may change settings.
 */
public final class BrightnessSwitch extends SwitchTemplate {

    private final int[] icons = {R.drawable.switch_brightness_manual, R.drawable.switch_brightness_auto};
    private ImageView img;

    public BrightnessSwitch(SettingSwitchActivity activity) {
        super(activity);
        name = activity.getString(R.string.switch_brightnessswitch);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getStat() {
        return Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 0) == 1 ? 1 : 0;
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
        if (canWriteSettings()) {
            int stat = 1 - getStat();
            Settings.System.putInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, stat);
            setStat(stat);
        }
    }
}
