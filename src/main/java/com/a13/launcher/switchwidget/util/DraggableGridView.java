/*
 * Lays out the adapter's views in rows of equal-width cells, left to right. onMeasure sizes each
 * cell from the width, column count and spacing, and onLayout places child i at column i % columns
 * and row i / columns. A long press on a child marks it as dragged. From then on the grid
 * intercepts touches, moves that child with the finger and, on release over another cell, swaps
 * both the adapter's items and the child views.
 */
package com.a13.launcher.switchwidget.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A grid of equal cells filled from its adapter. Once draggable, a long-pressed cell follows the finger and
 * takes the place of the cell it is dropped on.
 */
public class DraggableGridView extends ViewGroup {

    private DraggableGridAdapter mAdapter;
    /**
     * Four until setColumn runs.
     */
    private int mColumns = 4;
    private int mHorizontalSpacing;
    private int mVerticalSpacing;
    private boolean mDraggable;
    /**
     * Set by a child's long press and cleared on release or cancel. While it is set, touches are
     * intercepted.
     */
    private View mDragged;
    /**
     * Down point of the gesture, in this view's coordinates; the drag offset is measured from it.
     */
    private float mDownX;
    private float mDownY;

    public DraggableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Long-press listeners are attached in setAdapter, so this must be called before setAdapter to
     * take effect.
     */
    public void setDraggable() {
        mDraggable = true;
    }

    /** Four columns upright, six on a wide screen. */
    public void setColumn() {
        mColumns = getResources().getConfiguration().screenWidthDp > getResources().getConfiguration().screenHeightDp ? 6 : 4;
        requestLayout();
    }

    public void setHorizontalSpacing(int spacing) {
        mHorizontalSpacing = spacing;
    }

    public void setVerticalSpacing(int spacing) {
        mVerticalSpacing = spacing;
    }

    public void setAdapter(DraggableGridAdapter adapter) {
        mAdapter = adapter;
        // Replaces every child, so views from an earlier adapter are dropped.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = adapter.getView(i);
            if (mDraggable) {
                child.setOnLongClickListener(v -> {
                    mDragged = v;
                    return true;
                });
            }
            addView(child);
        }
    }

    private int cellWidth() {
        // E.g. 1080 px wide, no padding, 4 columns and 20 px spacing: (1080 - 3 * 20) / 4 = 255
        // px.
        return (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - (mColumns - 1) * mHorizontalSpacing) / mColumns;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Records the width first, because cellWidth reads getMeasuredWidth.
        setMeasuredDimension(width, 0);
        int cell = cellWidth();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Every row uses the height of the tallest child.
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Rounds up: 9 children in 4 columns need 3 rows.
        int rows = (getChildCount() + mColumns - 1) / mColumns;
        int height = getPaddingTop() + getPaddingBottom() + rows * rowHeight + Math.max(0, rows - 1) * mVerticalSpacing;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % mColumns) * (cell + mHorizontalSpacing);
            // Steps down by the child's own measured height, which matches the measured row height
            // when all cells are equally tall.
            int top = getPaddingTop() + (i / mColumns) * (child.getMeasuredHeight() + mVerticalSpacing);
            child.layout(left, top, left + cell, top + child.getMeasuredHeight());
        }
    }

    /** The cell under a point of this view, or -1. */
    private int cellAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Tests layout bounds, which ignore translation, so the dragged child's home cell can
            // still be the one found.
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) return i;
        }
        return -1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
        }
        // Once a long press has set mDragged, later events of the gesture come to onTouchEvent
        // here instead of reaching the children.
        return mDragged != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragged == null) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Moves the child by the finger's distance from the down point without changing
                // its layout.
                mDragged.setTranslationX(ev.getX() - mDownX);
                mDragged.setTranslationY(ev.getY() - mDownY);
                break;
            case MotionEvent.ACTION_UP:
                int from = indexOfChild(mDragged);
                int to = cellAt(ev.getX(), ev.getY());
                mDragged.setTranslationX(0);
                mDragged.setTranslationY(0);
                // A release outside every cell (-1) or back on the child's own cell only resets
                // the translation.
                if (to >= 0 && to != from) {
                    // The adapter is swapped first, so its order matches the views reordered
                    // below.
                    mAdapter.swapItems(from, to);
                    // Read before any removal, while index to still points at the target.
                    View target = getChildAt(to);
                    // Removing the higher index first keeps the lower index valid. E.g. from 1 to
                    // 3: remove 3, then 1, add the target at 1 and the dragged view at 3.
                    removeViewAt(Math.max(from, to));
                    removeViewAt(Math.min(from, to));
                    addView(from < to ? target : mDragged, Math.min(from, to));
                    addView(from < to ? mDragged : target, Math.max(from, to));
                }
                mDragged = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture puts the child back unswapped.
                mDragged.setTranslationX(0);
                mDragged.setTranslationY(0);
                mDragged = null;
                break;
        }
        return true;
    }
}
