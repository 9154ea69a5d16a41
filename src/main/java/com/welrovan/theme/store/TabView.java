package com.welrovan.theme.store;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A page of the store, told of its host's life cycle; a page keeps empty what it has no use for.
 */
public class TabView extends FrameLayout {

    public TabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The hooks do nothing here, so a host may call every one of them, and a page overrides only
     * those it needs.
     */
    protected void onCreate() {
    }

    protected void onStart() {
    }

    protected void onResume() {
    }

    protected void onStop() {
    }

    protected void onDestroy() {
    }

    public void update() {
    }

    /**
     * packageName names the theme just applied.
     */
    public void setApply(String packageName) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
