package com.example.search;

import android.app.Activity;

/**
 * The search screen; its toolbar's back button closes it.
 */
public class SearchActivity extends Activity {

    /**
     * Only finishes this activity, which returns to the screen below it.
     */
    public static void handleClick(SearchActivity activity) {
        activity.finish();
    }
}
