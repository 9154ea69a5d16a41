/*
 * Finishes the PrimeActivity it was built with whenever its view is clicked.
 */
package com.a13.ad.billing;

import android.view.View;

/**
 * Closes the premium screen.
 */
final class CloseClickListener implements View.OnClickListener {

    private final PrimeActivity mActivity;

    CloseClickListener(PrimeActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.finish();
    }
}
