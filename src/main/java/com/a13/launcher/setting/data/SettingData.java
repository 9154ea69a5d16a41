/*
 * Static accessors for launcher settings stored through LauncherPrefs. Each getter supplies its
 * own default, and the gesture getters turn stored numeric strings into ints. The drawer style
 * string is mapped to a background colour, and when a new style is stored, the matching drawer
 * label colour is written along with it.
 */
package com.a13.launcher.setting.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.a13.launcher.Launcher;
import com.a13.launcher.LauncherApplication;
import com.a13.launcher.setting.LauncherPrefs;
import com.welrovan.android13.R;

import launcher.LauncherUtils;

public final class SettingData {
    /**
     * Reads whether the first-run guide should show, true by default. If reading fails, the key is
     * overwritten with false through a synchronous commit and false is returned, so the guide is
     * skipped and the next read finds a boolean.
     */
    public static boolean getIsFirstRunGuide(Launcher launcher) {
        try {
            return LauncherPrefs.getBooleanCustomDefault(launcher, "pref_first_run_guide", true);
        }catch (Exception e) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(launcher).edit();
            editor.remove("pref_first_run_guide").putBoolean("pref_first_run_guide", false).commit();
            return false;
        }
    }

    /**
     * The key is the shortcut id plus "_shortcut_intent", for example "abc" becomes
     * "abc_shortcut_intent". With nothing stored, the default is the URI form of an explicit
     * intent to the Launcher activity.
     */
    public static String getShortcutIntent(Context context, String shortId) {
        final String intentSet = new Intent(context, Launcher.class).toUri(0);
        return LauncherPrefs.getStringCustomDefault(context, shortId + "_shortcut_intent", intentSet);
    }

    /**
     * Maps the stored drawer style, "Dark" by default, to an ARGB colour. "Light" is opaque
     * 0xFFF2F2F2, "Transparent" is fully transparent and "Blur wallpaper" is black. Any other
     * style falls back to the custom colour stored under "pref_drawer_bg_color", black by default.
     */
    public static int getDrawerBgColor(Context context) {
        String drawerBgColorStyle =
                LauncherPrefs.getStringCustomDefault(context, "pref_drawer_bg_color_style", "Dark");
        if (TextUtils.equals(drawerBgColorStyle, "Light")) {
            return 0xFFF2F2F2;
        } else if (TextUtils.equals(drawerBgColorStyle, "Dark")) {
            // The dark style is a translucent black scrim only when getDarkModeColor(2) returns
            // white. Otherwise it is transparent.
            return LauncherUtils.INSTANCE.getDarkModeColor(2, context) == Color.WHITE ? 0x60000000 : Color.TRANSPARENT;
        } else if (TextUtils.equals(drawerBgColorStyle, "Transparent")) {
            return Color.TRANSPARENT;
        } else if (TextUtils.equals(drawerBgColorStyle, "Blur wallpaper")) {
            return Color.BLACK;
        }
        // This helper takes the default before the key, the reverse of the string and boolean
        // helpers.
        return LauncherPrefs.getIntCustomDefault(context, Color.BLACK, "pref_drawer_bg_color");
    }

    public static String getDrawerBgColorStyle(Context context) {
        String drawerBgColorStyle =
                LauncherPrefs.getStringCustomDefault(context, "pref_drawer_bg_color_style", "Dark");
        return drawerBgColorStyle;
    }

    /**
     * Only these nine keys are read, each with a null default. Any other key returns null, and
     * prefKey must be non-null because equals is called on it.
     */
    public static String getGestureAppsPkg(Context context, String prefKey) {
        if(prefKey.equals("pref_gesture_swipe_down_string")){
            return LauncherPrefs.getStringCustomDefault(context,
                    "pref_gesture_swipe_down_string", null);
        }else if(prefKey.equals("pref_gesture_swipe_up_string")){
            return LauncherPrefs.getStringCustomDefault(context,
                    "pref_gesture_swipe_up_string", null);
        }else if(prefKey.equals("pref_gesture_pinch_in_string")){
            return LauncherPrefs.getStringCustomDefault(context,
                    "pref_gesture_pinch_in_string", null);
        }else if(prefKey.equals("pref_gesture_pinch_out_string")){
            return LauncherPrefs.getStringCustomDefault(context,
                    "pref_gesture_pinch_out_string", null);
        }else if(prefKey.equals("pref_gesture_desktop_double_tap_string")){
            return LauncherPrefs.getStringCustomDefault(context,
                    "pref_gesture_desktop_double_tap_string", null);
        }else if(prefKey.equals("pref_gesture_two_fingers_up_string")){
            return LauncherPrefs.getStringCustomDefault(context,
                    "pref_gesture_two_fingers_up_string", null);
        }else if(prefKey.equals("pref_gesture_two_fingers_down_string")){
            return LauncherPrefs.getStringCustomDefault(context,
                    "pref_gesture_two_fingers_down_string", null);
        }else if(prefKey.equals("pref_gesture_two_fingers_rotate_ccw_string")){
            return LauncherPrefs.getStringCustomDefault(context,
                    "pref_gesture_two_fingers_rotate_ccw_string", null);
        }else if(prefKey.equals("pref_gesture_two_fingers_rotate_cw_string")){
            return LauncherPrefs.getStringCustomDefault(context,
                    "pref_gesture_two_fingers_rotate_cw_string", null);
        }else {
            return null;
        }
    }

    /**
     * Each gesture getter stores its choice as a decimal string with its own default, here "13".
     * parseInt throws NumberFormatException if the stored value is not a plain integer.
     */
    public static int getGesturePinchIn(Context context) {
        String touchPinchIn = LauncherPrefs.getStringCustomDefault(context, "pref_gesture_pinch_in", "13");
        return Integer.parseInt(touchPinchIn);
    }

    public static int getGesturePinchOut(Context context) {
        String touchPinchOut = LauncherPrefs.getStringCustomDefault(context, "pref_gesture_pinch_out", "0");
        return Integer.parseInt(touchPinchOut);
    }

    public static int getGestureSwipeDown(Context context) {
        String gestureSwipeDown = LauncherPrefs.getStringCustomDefault(context, "pref_gesture_swipe_down", "2");
        return Integer.parseInt(gestureSwipeDown);
    }

    public static int getGestureSwipeUp(Context context) {
        String gestureSwipeUp = LauncherPrefs.getStringCustomDefault(context, "pref_gesture_swipe_up", "5");
        return Integer.parseInt(gestureSwipeUp);
    }

    public static int getGestureTwoFingersDown(Context context) {
        String gestureTwoFingersDown = LauncherPrefs.getStringCustomDefault(context, "pref_gesture_two_fingers_down", "0");
        return Integer.parseInt(gestureTwoFingersDown);
    }

    public static int getGestureTwoFingersRotateCCW(Context context) {
        String gestureTwoFingersRotateCCW = LauncherPrefs.getStringCustomDefault(context, "pref_gesture_two_fingers_rotate_ccw", "0");
        return Integer.parseInt(gestureTwoFingersRotateCCW);
    }

    public static int getGestureTwoFingersRotateCW(Context context) {
        String gestureTwoFingersRotateCW = LauncherPrefs.getStringCustomDefault(context, "pref_gesture_two_fingers_rotate_cw", "0");
        return Integer.parseInt(gestureTwoFingersRotateCW);
    }

    public static int getGestureTwoFingersUp(Context context) {
        String gestureTwoFingersUp = LauncherPrefs.getStringCustomDefault(context, "pref_gesture_two_fingers_up", "1");
        return Integer.parseInt(gestureTwoFingersUp);
    }

    /**
     * An empty string is returned when nothing is stored.
     */
    public static String getHideAppsPkg(Context context) {
        return LauncherPrefs.getStringCustomDefault(context, "pref_hide_apps", "");
    }

    public static Boolean getShowDockAppLabel(Context context) {
        // The default comes from a boolean resource read through the application context, not the
        // context passed in.
        boolean showLabelDefault = LauncherApplication.getContext().getResources().getBoolean(R.bool.show_app_name);
        return LauncherPrefs.getBooleanCustomDefault(context,
                "pref_dock_show_label", showLabelDefault);
    }

    /**
     * 100 marks that no label colour applies. For example, "Light" writes black to
     * "ui_drawer_color", while "Blur wallpaper" or an unknown value leaves that key unchanged. The
     * style itself is always stored, after the label colour.
     */
    public static void setDrawerBgColorStyle(Context context, String value) {
        int drawerIconLabelDefaultColor = 100;
        if (TextUtils.equals(value, "Light")) {
            drawerIconLabelDefaultColor = Color.BLACK;
        } else if (TextUtils.equals(value, "Dark")) {
            drawerIconLabelDefaultColor = Color.WHITE;
        } else if (TextUtils.equals(value, "Transparent")) {
            drawerIconLabelDefaultColor = Color.WHITE;
        }
        if (drawerIconLabelDefaultColor != 100) {
            LauncherPrefs.putInt(context, drawerIconLabelDefaultColor, "ui_drawer_color");
        }
        LauncherPrefs.putString(context, "pref_drawer_bg_color_style", value);
    }

    /**
     * Always stores false; the method takes no value.
     */
    public static void setEyeProtection(Context context) {
        LauncherPrefs.putBoolean(context, "pref_eye_protection", false);
    }

    public static void setShowDockAppLabel(Activity activity, Boolean value) {
        LauncherPrefs.putBoolean(activity, "pref_dock_show_label", value);
    }
}
