package com.a13.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The home screen page, which scrolls when its items are taller than the screen; its child is a {@link CellLayout},
 * and a page's screen id is its index.
 */
public class Workspace extends ScrollView {

    /**
     * This is never set in this class, so it stays 0.
     */
    private int mCurrentPage;

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public long getScreenIdForPageIndex(int index) {
        return index;
    }

    public CellLayout getScreenWithId(long screenId) {
        // ScrollView holds one child, so only id 0 gives a layout; any other id gives null.
        return (CellLayout) getChildAt((int) screenId);
    }
}
