package com.android.billingclient.api;

import java.util.ArrayList;

/**
 * Stand-in for Play Billing (not served): receives product details ({@link p}).
 */
public interface r_2 {
    void a(g_2 result, ArrayList<p> details);
}
