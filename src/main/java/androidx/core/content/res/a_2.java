package androidx.core.content.res;

import com.a13.ad.billing.PrimeActivity;
import com.android.billingclient.api.p;

/**
 * Shows a product's price on the premium screen; kind 2 is the yearly plan, the only one.
 */
public final class a_2 implements Runnable {

    private final PrimeActivity mActivity;
    private final p mDetails;
    private final int mKind;

    public a_2(PrimeActivity activity, p details, int kind) {
        mActivity = activity;
        mDetails = details;
        mKind = kind;
    }

    @Override
    public void run() {
        if (mKind == 2) {
            PrimeActivity.showYearlyPrice(mActivity, mDetails);
        }
    }
}
