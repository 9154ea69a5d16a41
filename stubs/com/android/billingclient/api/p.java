package com.android.billingclient.api;

/**
 * Stand-in for Play Billing (not served): a product's id and formatted price.
 */
public final class p {

    private final String mSku;
    private final String mPrice;

    public p(String sku, String price) {
        mSku = sku;
        mPrice = price;
    }

    /** The formatted price. */
    public String a() {
        return mPrice;
    }

    /** The product id. */
    public String b() {
        return mSku;
    }
}
