package com.welrovan.theme.store.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The set screen's download bar: a horizontal bar of 0 to 100 percent.
 */
public class MyProgressBar extends ProgressBar {

    public MyProgressBar(Context context, AttributeSet attrs) {
        // The horizontal style is passed as the default style attribute; without it a ProgressBar
        // is a spinner.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        // The maximum matches the percent values the download reports.
        setMax(100);
    }
}
