package com.ironsource.environment.c;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ironSource SDK (not served): device-data sources.
 */
public final class a_2 {

    private a_2() {
    }

    /** A configured source: values that stand in place of, or beside, the device's own. */
    public static final class a_3 {
        final Map<String, Object> values = new HashMap<>();

        public a_3 put(String key, Object value) {
            values.put(key, value);
            return this;
        }
    }
}
