package com.ironsource.environment.a;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the ironSource SDK (not served): the device-data keys this auction request sends.
 */
public final class a_2 {

    public final List<String> a = Arrays.asList("osv", "model", "make", "lang", "sdk", "bundle", "md");
}
