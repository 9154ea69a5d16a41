package com.welrovan.editlib;

import android.view.View;

/**
 * A tap on a capsule size; the template list shows no capsules, so there is nothing to apply.
 */
final class CapsuleClickListener implements View.OnClickListener {

    /**
     * Both arguments are dropped and nothing is kept.
     */
    CapsuleClickListener(EditInfoActivity.SelectorHelper helper, int index) {
    }

    @Override
    public void onClick(View v) {
    }
}
