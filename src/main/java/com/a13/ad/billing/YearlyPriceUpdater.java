package com.a13.ad.billing;

/**
 * Shows the yearly plan's price on the premium screen.
 */
final class YearlyPriceUpdater implements Runnable {

    private final PrimeActivity mActivity;
    private final String mPrice;

    YearlyPriceUpdater(PrimeActivity activity, String price) {
        mActivity = activity;
        mPrice = price;
    }

    @Override
    public void run() {
        // Touches a view, so it has to run on the main thread, e.g. posted there or passed to
        // runOnUiThread.
        mActivity.yearSubTextView.setText("Yearly plan: " + mPrice + "/year");
    }
}
