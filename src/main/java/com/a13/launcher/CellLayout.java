package com.a13.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * One workspace page; its items are stacked in the order they are added.
 */
public class CellLayout extends LinearLayout {

    public CellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewGroup getShortcutsAndWidgets() {
        // The page itself holds its items; there is no separate container.
        return this;
    }
}
