/*
 * Each listener remembers the selector and its own template index from construction, and on a tap
 * passes both to the static TemplateSelector.onTemplateSelected.
 */
package com.welrovan.editlib;

import android.view.View;

/**
 * A tap on a template applies it.
 */
final class TemplateClickListener implements View.OnClickListener {

    private final EditInfoActivity.TemplateSelector mSelector;
    private final int mIndex;

    TemplateClickListener(EditInfoActivity.TemplateSelector selector, int index) {
        mSelector = selector;
        mIndex = index;
    }

    @Override
    public void onClick(View v) {
        EditInfoActivity.TemplateSelector.onTemplateSelected(mSelector, mIndex);
    }
}
