package com.welrovan.auto.wallpaper.settings;

import android.app.Activity;

/**
 * The about screen.
 */
public class AboutActivity extends Activity {
}
