package com.a13.launcher.switchwidget.switchtemplate;

import android.provider.Settings;
import android.widget.ImageView;

import com.a13.launcher.switchwidget.SettingSwitchActivity;
import com.a13.launcher.switchwidget.SwitchTemplate;
import com.a13.launcher.switchwidget.SwitchViewImageView;
import com.welrovan.android13.R;

/**
 * Auto-rotate (1) or a locked rotation (0), switched by a tap where the app may change settings.
 */
public final class TiltlockSwitch extends SwitchTemplate {

    private final int[] icons = {R.drawable.switch_tiltlock_off, R.drawable.switch_tiltlock_on};
    private ImageView img;

    public TiltlockSwitch(SettingSwitchActivity activity) {
        super(activity);
        name = activity.getString(R.string.switch_tiltlockswitch);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getStat() {
        return Settings.System.getInt(getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1 ? 1 : 0;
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
            Settings.System.putInt(getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, stat);
            setStat(stat);
        }
    }
}
