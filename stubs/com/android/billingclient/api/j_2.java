package com.android.billingclient.api;

import java.util.ArrayList;

/**
 * Stand-in for Play Billing (not served): receives subscription product details ({@link i_2}).
 */
public interface j_2 {
    void b(g_2 result, ArrayList<i_2> details);
}
