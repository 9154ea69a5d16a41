/*
 * Holds one Settings.System key together with a pair of icons, and subclasses supply the key, the
 * name and the icons. getStat reads the key as 0 or 1, and a tap writes the other value and then
 * calls setStat. No observer is registered, so changes made elsewhere show only when onCreate runs
 * again.
 */
package com.a13.launcher.switchwidget.switchtemplate;

import android.provider.Settings;
import android.widget.ImageView;

import com.a13.launcher.switchwidget.SettingSwitchActivity;
import com.a13.launcher.switchwidget.SwitchTemplate;
import com.a13.launcher.switchwidget.SwitchViewImageView;

/**
 * A toggle of a 0/1 system setting, switched by a tap where the app may change settings.
 */
abstract class SystemSettingSwitch extends SwitchTemplate {

    private final String mKey;
    private final int[] mIcons;
    private ImageView img;

    SystemSettingSwitch(SettingSwitchActivity activity, String key, int nameRes, int offIcon, int onIcon) {
        super(activity);
        mKey = key;
        // Index 0 is the off icon and 1 the on icon, the same values getStat returns.
        mIcons = new int[]{offIcon, onIcon};
        name = activity.getString(nameRes);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getStat() {
        // Values other than 1, and a missing key (default 0), read as 0.
        return Settings.System.getInt(getContext().getContentResolver(), mKey, 0) == 1 ? 1 : 0;
    }

    @Override
    public void onCreate(SwitchViewImageView view) {
        img = view;
        view.setImageResource(mIcons[getStat()]);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onLongTap() {
    }

    @Override
    public void onStatChange(int stat) {
        img.setImageResource(mIcons[stat]);
    }

    @Override
    public void onTap() {
        if (canWriteSettings()) {
            // 1 - stat swaps 0 and 1, so the written value is always 0 or 1.
            int stat = 1 - getStat();
            Settings.System.putInt(getContext().getContentResolver(), mKey, stat);
            setStat(stat);
        }
    }
}
