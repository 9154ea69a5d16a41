package com.ironsource.environment.c;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the ironSource SDK (not served): the meta-data ("md") entry as sent, a copy of the given one.
 */
public final class d_2 {

    private d_2() {
    }

    public static JSONObject a(JSONObject metaData) {
        if (metaData == null) return null;
        try {
            return new JSONObject(metaData.toString());
        } catch (JSONException e) {
            return null;
        }
    }
}
