/*
 * Reads and writes launcher settings in SharedPreferences, all in private mode. Static calls use
 * the default file, which is named the same way PreferenceManager names its default file, so they
 * share values with standard preference screens. Instance calls take the file name from their
 * caller and use the application context.
 */
package com.a13.launcher.setting;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;

/**
 * The launcher's preferences. The static calls read and write the default preferences file
 * (package name + "_preferences"); an instance writes to the file its caller names.
 */
public final class LauncherPrefs {

    private final Context mContext;

    private LauncherPrefs(Context context) {
        // The application context is kept when there is one, so an instance does not hold on to an
        // activity; the given context is the fallback.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static LauncherPrefs getInstance(Context context) {
        // Each call builds a new object; the only state is the context.
        return new LauncherPrefs(context);
    }

    public static String getDefaultName(Context context) {
        // Example: package "a.b" gives the file "a.b_preferences".
        return context.getPackageName() + "_preferences";
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(getDefaultName(context), Context.MODE_PRIVATE);
    }

    /**
     * Here the default comes before the key, unlike in the boolean and string getters.
     */
    public static int getIntCustomDefault(Context context, int defaultValue, String key) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static boolean getBooleanCustomDefault(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static String getStringCustomDefault(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** The scale kept under the key; 1 when none is kept. */
    public static float getFloatCustomDefault(Context context, String key) {
        return prefs(context).getFloat(key, 1f);
    }

    public static void putFloat(Context context, String key, float value) {
        prefs(context).edit().putFloat(key, value).apply();
    }

    /** The colour kept under the key, or the colour resource's when none is kept. */
    public static int getInt(Context context, int defaultColorRes, String key) {
        // The resource colour is resolved on every call, even when a value is stored.
        return prefs(context).getInt(key, ContextCompat.getColor(context, defaultColorRes));
    }

    /** The text kept under the key, or the string resource's when none is kept. */
    public static String getString(Context context, int defaultStringRes, String key) {
        return prefs(context).getString(key, context.getString(defaultStringRes));
    }

    /**
     * Same as putBoolean(context, key, value), with the key and value in the other order.
     */
    public static void putBoolean(Context context, boolean value, String key) {
        putBoolean(context, key, value);
    }

    public static int getDrawerGridRow(Context context) {
        // A drawer grid with nothing saved is 6 rows by 5 columns, as the next getter's default
        // gives.
        return prefs(context).getInt("ui_drawer_grid_row", 6);
    }

    public static int getDrawerGridColumn(Context context) {
        return prefs(context).getInt("ui_drawer_grid_column", 5);
    }

    public static void setDrawerGrid(Context context, int rows, int columns) {
        // Both values go in one edit, so rows and columns are applied together.
        prefs(context).edit().putInt("ui_drawer_grid_row", rows).putInt("ui_drawer_grid_column", columns).apply();
    }

    public static void putInt(Context context, int value, String key) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * From here on, the instance methods work on whichever file prefName names, not the default
     * file.
     */
    public void putInt(int value, String prefName, String key) {
        mContext.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public void putBoolean(String prefName, String key, boolean value) {
        mContext.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public String getString(String prefName, String key, String defaultValue) {
        return mContext.getSharedPreferences(prefName, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public void remove(String prefName, String key) {
        mContext.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
