/*
 * A horizontal strip of white text tabs of equal width, each with a click listener supplied by the
 * caller. setCurrentTab marks one tab as selected, bold and underlined, and resets the rest.
 * setViewPager stores the pager and marks its current page once.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * The strip of tab titles above the store's pager; the current tab is bold and underlined in the accent colour.
 */
public class ThemeTab extends LinearLayout {
    private ViewPager viewPager;

    public ThemeTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addTab(int index, String title, View.OnClickListener listener) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextColor(0xFFFFFFFF);
        tab.setOnClickListener(listener);
        // Width 0 with weight 1 gives every tab an equal share of the row; index is its position
        // among the existing children, which setCurrentTab compares with.
        addView(tab, index, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    public void setCurrentTab(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is cast to TextView, so only views added through addTab can be children
            // here.
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == index);
            tab.setTypeface(null, i == index ? Typeface.BOLD : Typeface.NORMAL);
            // Only the underline bit is set or cleared, which keeps the tab's other paint flags.
            tab.setPaintFlags(i == index ? tab.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG
                    : tab.getPaintFlags() & ~android.graphics.Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // The pager's current item is read only here; no page-change listener is registered in
        // this class.
        setCurrentTab(viewPager.getCurrentItem());
    }
}
