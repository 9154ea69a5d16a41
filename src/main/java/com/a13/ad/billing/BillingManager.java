/*
 * Wraps one billing client for an activity. The constructor connects at once; only an OK set-up
 * result makes it call the listener, first for set-up finished and then with the purchases held
 * among the four product ids. Product queries and purchase flows go straight to the client. Each
 * purchase update comes back through onPurchasesUpdated: success hands the purchases to the
 * listener, and anything else is sent as a package-local broadcast. destroy ends the connection.
 */
package com.a13.ad.billing;

import android.app.Activity;
import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.g_2;
import com.android.billingclient.api.j_2;
import com.android.billingclient.api.k;
import com.android.billingclient.api.r_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the launcher's purchases over the billing client: set-up, product queries, the purchase flow and the
 * purchases owned. A failed purchase is broadcast to {@link PrimeActivity}.
 */
public class BillingManager implements BillingClient.PurchasesUpdatedListener {

    public interface Listener {
        void onBillingClientSetupFinished();

        void onPurchasesUpdated(ArrayList purchases);
    }

    /**
     * The action is PrimeActivity's class name with this text appended, so a receiver must build
     * the string in the same way to match it.
     */
    static final String PURCHASE_FAIL_ACTION =
            PrimeActivity.class.getName().concat("com.welrovan.android13.SEND_PURCHASE_FAIL_INTENT");
    private static final List<String> PRODUCTS = Arrays.asList("oreo_p_prime_key",
            "p_launcher_subs_per_month", "p_launcher_subs_per_half_year", "p_launcher_subs_per_year");

    private final Activity mActivity;
    private final Listener mListener;
    private final BillingClient mClient;

    public BillingManager(Activity activity, Listener listener) {
        mActivity = activity;
        mListener = listener;
        mClient = new BillingClient(this);
        // A set-up result other than OK reaches neither listener method.
        mClient.startConnection(result -> {
            if (result.b() == g_2.OK) {
                mListener.onBillingClientSetupFinished();
                mListener.onPurchasesUpdated(new ArrayList<>(mClient.queryPurchases(PRODUCTS)));
            }
        });
    }

    public boolean supportsInAppQuery() {
        return mClient.isReady();
    }

    /**
     * The type bound lets one object serve as the listener for both the inapp and the subs query.
     */
    public <T extends r_2 & j_2> void queryInAppAndSubs(ArrayList<String> inAppSkus, ArrayList<String> subSkus, T listener) {
        mClient.querySkuDetails(inAppSkus, listener);
        querySubs(subSkus, listener);
    }

    public void querySubs(ArrayList<String> subSkus, j_2 listener) {
        mClient.queryProductDetails(subSkus, listener);
    }

    /**
     * Starts buying a product; type is "inapp" or "subs". The outcome arrives in {@link #onPurchasesUpdated}.
     */
    public void launchPurchaseFlow(String sku, String type) {
        mClient.launchBillingFlow(mActivity, sku);
    }

    @Override
    public void onPurchasesUpdated(g_2 result, List<k> purchases) {
        // An OK result with a null list counts as a failure and is broadcast as well.
        if (result.b() == g_2.OK && purchases != null) {
            mListener.onPurchasesUpdated(new ArrayList<>(purchases));
        } else {
            // Setting the package keeps the broadcast within this app.
            mActivity.sendBroadcast(new Intent(PURCHASE_FAIL_ACTION).setPackage(mActivity.getPackageName()));
        }
    }

    public void destroy() {
        mClient.endConnection();
    }
}
