/*
 * RecyclerView that attaches its own ItemTouchHelper when constructed. Two flags, both off until
 * enableDrag or enableSwipe, decide which gestures rows accept. Moves and swipes are only reported
 * to one ItemTouchListener, which must update the adapter itself.
 */
package com.a13.launcher.flip;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import itemtouch.ItemTouchListener;

/**
 * A list whose rows can be reordered by a long-press drag and removed by a swipe, as enabled.
 */
public class DragRecyclerView extends RecyclerView {

    private boolean mDrag;
    private boolean mSwipe;
    private ItemTouchListener mListener;

    public DragRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder) {
                // The flags are read on every gesture, so enabling drag or swipe later also
                // affects rows already shown.
                return makeMovementFlags(mDrag ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0,
                        mSwipe ? ItemTouchHelper.START | ItemTouchHelper.END : 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull ViewHolder from, @NonNull ViewHolder to) {
                if (mListener != null) mListener.onItemMove(from, to);
                // true is returned even with no listener set, so the helper treats the move as
                // done though no data changed.
                return true;
            }

            @Override
            public void onSwiped(@NonNull ViewHolder viewHolder, int direction) {
                if (mListener != null) mListener.onItemDismiss(viewHolder);
            }
        }).attachToRecyclerView(this);
    }

    public void enableDrag() {
        mDrag = true;
    }

    public void enableSwipe() {
        mSwipe = true;
    }

    public void setItemTouchListener(ItemTouchListener listener) {
        mListener = listener;
    }
}
