/*
 * Flips the debug.show_mem flag and closes at once, without setting any screen content.
 */
package com.a13.launcher.testing;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.a13.launcher.setting.LauncherPrefs;

/**
 * Toggles the "debug.show_mem" preference and closes itself.
 */
public class ToggleWeightWatcher extends Activity {
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An absent key reads as true, so the first launch stores false.
        LauncherPrefs.getInstance(this).putBoolean("com.welrovan.android13_preferences", "debug.show_mem", !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("debug.show_mem", true));
        finish();
    }
}
