package com.a13.launcher;

import android.content.Context;

import com.a13.launcher.setting.LauncherPrefs;

public class IconCache {

    private final Context mContext;

    IconCache(Context context) {
        mContext = context;
    }

    /**
     * The icon background colour of the applied theme, -1 when it has none.
     */
    public int getColorBg() {
        // -1 marks "no colour", so an opaque white (also -1 as an int) cannot be told apart from
        // it.
        return LauncherPrefs.getIntCustomDefault(mContext, -1, "theme_icon_bg_color");
    }
}
