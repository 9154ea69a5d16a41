package com.a13.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The Launcher's root view: the workspace and everything shown above it.
 */
public class DragLayer extends FrameLayout {

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
