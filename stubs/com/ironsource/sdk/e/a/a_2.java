package com.ironsource.sdk.e.a;

/**
 * Stand-in for the ironSource SDK (not served): the controller's version.
 */
public final class a_2 {

    public static String a = "0";

    private a_2() {
    }
}
