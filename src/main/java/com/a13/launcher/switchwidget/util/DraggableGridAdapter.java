package com.a13.launcher.switchwidget.util;

import android.view.View;

/**
 * The items of a {@link DraggableGridView}; a drag swaps two of them.
 */
public interface DraggableGridAdapter {
    int getCount();

    Object getItem(int position);

    View getView(int position);

    /**
     * from and to are the grid's child indexes, and views move after this call.
     */
    void swapItems(int from, int to);
}
