package com.a13.launcher.qsb;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the place of the search bar on the first workspace page.
 */
public class QsbBlockerView extends FrameLayout {

    /**
     * The two-argument constructor is the one layout inflation calls.
     */
    public QsbBlockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
