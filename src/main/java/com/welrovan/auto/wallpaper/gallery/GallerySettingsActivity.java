package com.welrovan.auto.wallpaper.gallery;

import android.app.Activity;

/**
 * The gallery wallpaper settings; its toolbar's back button closes them.
 */
public class GallerySettingsActivity extends Activity {

    public static void handleClick(GallerySettingsActivity activity) {
        // Static, so a click handler can close whichever activity it is given.
        activity.finish();
    }
}
