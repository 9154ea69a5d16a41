package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Stand-in for the Play Billing client (not served). It knows no store: product queries find nothing, nothing is
 * owned and a purchase flow ends at once without a purchase (BILLING_UNAVAILABLE). Only a test's own call to
 * {@link #markOwnedForTest} makes a product owned
 * ({@link #clearOwnedForTest} forgets them).
 */
public final class BillingClient {

    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(g_2 result, List<k> purchases);
    }

    public interface StateListener {
        void onBillingSetupFinished(g_2 result);
    }

    private static final HashSet<String> sOwned = new HashSet<>();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener mListener;
    private boolean mConnected;

    public BillingClient(PurchasesUpdatedListener listener) {
        mListener = listener;
    }

    /** For tests only: marks a product as owned, as a finished purchase would. */
    public static void markOwnedForTest(String productId) {
        sOwned.add(productId);
    }

    /** For tests only: forgets every owned product. */
    public static void clearOwnedForTest() {
        sOwned.clear();
    }

    public void startConnection(StateListener listener) {
        // Ready at once and always OK, unlike the real client, which is ready only once it reaches
        // Google Play, and whose setup can fail.
        mConnected = true;
        mHandler.post(() -> listener.onBillingSetupFinished(new g_2(g_2.OK)));
    }

    public boolean isReady() {
        return mConnected;
    }

    public void endConnection() {
        mConnected = false;
    }

    public void querySkuDetails(List<String> skus, r_2 listener) {
        mHandler.post(() -> listener.a(new g_2(g_2.OK), new ArrayList<>()));
    }

    public void queryProductDetails(List<String> productIds, j_2 listener) {
        mHandler.post(() -> listener.b(new g_2(g_2.OK), new ArrayList<>()));
    }

    /** The owned purchases among the given products. */
    public List<k> queryPurchases(List<String> productIds) {
        ArrayList<k> owned = new ArrayList<>();
        for (String id : productIds) {
            if (sOwned.contains(id)) owned.add(new k(Collections.singletonList(id)));
        }
        return owned;
    }

    public g_2 launchBillingFlow(Activity activity, String productId) {
        g_2 result = new g_2(g_2.BILLING_UNAVAILABLE);
        mHandler.post(() -> mListener.onPurchasesUpdated(result, null));
        return result;
    }
}
