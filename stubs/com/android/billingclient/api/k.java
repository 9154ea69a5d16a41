package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play Billing (not served): a purchase of one or more products.
 */
public final class k {

    private final ArrayList<String> mProducts;

    public k(List<String> products) {
        mProducts = new ArrayList<>(products);
    }

    /** The purchased product ids. */
    public List<String> f() {
        return mProducts;
    }
}
