/*
 * Checks SettingData's getters and setters against the LauncherPrefs keys they read, starting from
 * the defaults of a fresh Robolectric app. The drawer test walks the background colour through the
 * Dark default, colour mode, the Light style and the Custom style, where the colour comes from a
 * separate key. The second test covers gesture actions stored as strings and read as ints, a
 * gesture app string, and the dock label flag.
 */
package com.a13.launcher.setting.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;

import com.a13.launcher.setting.LauncherPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingDataTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void drawerBackgroundFollowsStyleAndColourMode() {
        assertEquals("Dark", SettingData.getDrawerBgColorStyle(app));
        assertEquals(0x60000000, SettingData.getDrawerBgColor(app));
        LauncherPrefs.putBoolean(app, "pref_enable_color_mode", true);
        // With colour mode on, the Dark style's background turns transparent.
        assertEquals(Color.TRANSPARENT, SettingData.getDrawerBgColor(app));
        SettingData.setDrawerBgColorStyle(app, "Light");
        // The Light style still returns its own opaque background with colour mode on, and it sets
        // the drawer label colour to black.
        assertEquals(0xFFF2F2F2, SettingData.getDrawerBgColor(app));
        assertEquals(Color.BLACK, LauncherPrefs.getIntCustomDefault(app, 0, "ui_drawer_color"));
        SettingData.setDrawerBgColorStyle(app, "Custom");
        // putInt takes the value before the key. With the Custom style, the background comes from
        // "pref_drawer_bg_color".
        LauncherPrefs.putInt(app, Color.RED, "pref_drawer_bg_color");
        assertEquals(Color.RED, SettingData.getDrawerBgColor(app));
    }

    @Test
    public void gesturesAndDockLabelsReadTheirKeys() {
        assertEquals(5, SettingData.getGestureSwipeUp(app));
        assertEquals(13, SettingData.getGesturePinchIn(app));
        // Gestures are stored as strings, so "3" is parsed and read back as the int 3.
        LauncherPrefs.putString(app, "pref_gesture_swipe_up", "3");
        assertEquals(3, SettingData.getGestureSwipeUp(app));
        LauncherPrefs.putString(app, "pref_gesture_swipe_down_string", "com.example/.Main");
        assertEquals("com.example/.Main", SettingData.getGestureAppsPkg(app, "pref_gesture_swipe_down_string"));
        assertTrue(SettingData.getShowDockAppLabel(app));
        // The setter gets an activity context and the getter gets the application context, so both
        // must reach the same stored preferences.
        SettingData.setShowDockAppLabel(Robolectric.setupActivity(android.app.Activity.class), false);
        assertFalse(SettingData.getShowDockAppLabel(app));
    }
}
