package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play Billing (not served): a subscription product with its offers.
 */
public final class i_2 {

    private final String mProductId;
    private final List<d_2> mOffers;

    public i_2(String productId, List<d_2> offers) {
        mProductId = productId;
        mOffers = offers;
    }

    /** The product id. */
    public String b() {
        return mProductId;
    }

    /** The subscription offers. */
    public List<d_2> d() {
        return mOffers;
    }

    /** One offer: its pricing phases. */
    public static final class d_2 {
        private final c_2 mPhases;

        public d_2(c_2 phases) {
            mPhases = phases;
        }

        public c_2 b() {
            return mPhases;
        }
    }

    /** The pricing phases of an offer. */
    public static final class c_2 {
        private final List<b_2> mList;

        public c_2(List<b_2> list) {
            mList = list;
        }

        public List<b_2> a() {
            return mList;
        }
    }

    /** One pricing phase: its formatted price. */
    public static final class b_2 {
        private final String mPrice;

        public b_2(String price) {
            mPrice = price;
        }

        public String a() {
            return mPrice;
        }
    }
}
