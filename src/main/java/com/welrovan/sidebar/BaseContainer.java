package com.welrovan.sidebar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A card of the sidebar: it refreshes what it shows while it is on screen and stops its loading when it leaves.
 */
public class BaseContainer extends LinearLayout {

    public BaseContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Does nothing here; a card overrides it to load its content.
     */
    public void refreshStorageInfo() {
    }

    /**
     * Does nothing here; a card overrides it to stop its loading.
     */
    public void cancelLoadTask() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Refreshes on every attach, so a card shown again is current.
        refreshStorageInfo();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Loading is stopped first, while the view is still attached.
        cancelLoadTask();
        super.onDetachedFromWindow();
    }
}
