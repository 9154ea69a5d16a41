/*
 * Maps the SCREEN_OFF_TIMEOUT system setting onto six steps, each with its own icon. getStat turns
 * any stored timeout into a step index, and a tap writes the next step's timeout and calls
 * setStat. No observer is registered, so timeouts changed elsewhere show only when onCreate runs
 * again.
 */
package com.a13.launcher.switchwidget.switchtemplate;

import android.provider.Settings;
import android.widget.ImageView;

import com.a13.launcher.switchwidget.SettingSwitchActivity;
import com.a13.launcher.switchwidget.SwitchTemplate;
import com.a13.launcher.switchwidget.SwitchViewImageView;
import com.welrovan.android13.R;

/**
 * Screen timeout: a tap steps through 15 s, 30 s, 1, 2, 5 and 10 minutes, where the app may change settings.
 */
public final class ScreenTimeoutSwitch extends SwitchTemplate {

    /**
     * Milliseconds, in ascending order; getStat depends on that order, and the index of each entry
     * is also its icon's index.
     */
    private static final int[] TIMEOUTS = {15000, 30000, 60000, 120000, 300000, 600000};
    private final int[] icons = {R.drawable.switch_timeout_0, R.drawable.switch_timeout_1, R.drawable.switch_timeout_2,
            R.drawable.switch_timeout_3, R.drawable.switch_timeout_4, R.drawable.switch_timeout_5};
    private ImageView img;

    public ScreenTimeoutSwitch(SettingSwitchActivity activity) {
        super(activity);
        name = activity.getString(R.string.switch_screentimeoutswitch);
    }

    @Override
    public String getName() {
        return name;
    }

    /** The longest step that the current timeout reaches. */
    @Override
    public int getStat() {
        // A missing setting defaults to 30000 ms, which is step 1.
        int timeout = Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, TIMEOUTS[1]);
        int stat = 0;
        for (int i = 0; i < TIMEOUTS.length; i++) {
            // Keeps the last step not above the timeout: 45000 ms gives 1, 90000 ms gives 2, 10000
            // ms stays 0, and anything from 600000 ms up gives 5.
            if (timeout >= TIMEOUTS[i]) stat = i;
        }
        return stat;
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
        // Without permission to write settings the tap does nothing and the icon stays.
        if (canWriteSettings()) {
            // Wraps from the last step back to the first: 10 minutes (5) goes to 15 s (0). A value
            // between steps moves on from the step below it, so 90000 ms (step 2) becomes 120000
            // ms.
            int stat = (getStat() + 1) % TIMEOUTS.length;
            Settings.System.putInt(getContext().getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, TIMEOUTS[stat]);
            setStat(stat);
        }
    }
}
