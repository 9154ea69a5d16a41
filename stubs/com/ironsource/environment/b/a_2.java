package com.ironsource.environment.b;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the ironSource SDK (not served): the device-data keys this environment request sends.
 */
public final class a_2 {

    public final List<String> a = Arrays.asList("osv", "model", "make", "lang", "sdk");
}
