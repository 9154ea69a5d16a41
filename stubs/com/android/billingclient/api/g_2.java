package com.android.billingclient.api;

/**
 * Stand-in for Play Billing (not served): the result of a billing call, 0 meaning OK.
 */
public final class g_2 {

    public static final int OK = 0;
    public static final int BILLING_UNAVAILABLE = 3;

    private final int mResponseCode;

    public g_2(int responseCode) {
        mResponseCode = responseCode;
    }

    /** The response code. */
    public int b() {
        return mResponseCode;
    }
}
