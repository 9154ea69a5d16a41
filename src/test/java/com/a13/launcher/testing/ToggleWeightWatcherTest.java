/*
 * Checks that ToggleWeightWatcher is an exported activity that inverts the "debug.show_mem" flag
 * in the default shared preferences and finishes during create. Two launches in a row are expected
 * to take the flag from unset to false and then back to true, which shows the flag is flipped
 * rather than set to a fixed value.
 */
package com.a13.launcher.testing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToggleWeightWatcherTest {

    @Test
    public void flipsShowMemAndFinishes() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(
                new ComponentName(RuntimeEnvironment.getApplication(), ToggleWeightWatcher.class), 0).exported); // a debug entry
        ToggleWeightWatcher first = Robolectric.buildActivity(ToggleWeightWatcher.class).create().get();
        assertTrue(first.isFinishing());
        // Read with a default of true, so false proves a false value was stored, not just left
        // absent.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("debug.show_mem", true));
        Robolectric.buildActivity(ToggleWeightWatcher.class).create();
        // Read with a default of false this time, so true proves the second launch stored it.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("debug.show_mem", false));
    }
}
