package com.ironsource.environment.c;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the ironSource SDK (not served): reads device data by key (osv, model, make, lang, sdk, bundle).
 */
public final class c_2 {

    private static Map<String, Object> device() {
        Map<String, Object> values = new HashMap<>();
        values.put("osv", Build.VERSION.RELEASE);
        values.put("model", Build.MODEL);
        values.put("make", Build.MANUFACTURER);
        values.put("lang", Locale.getDefault().getLanguage());
        values.put("sdk", Build.VERSION.SDK_INT);
        return values;
    }

    /** The device's data for the keys. */
    public JSONObject a(List<String> keys) throws JSONException {
        return a(device(), keys.toArray(new String[0]));
    }

    /** The device's data with the app's package and the configured source's values over it. */
    public Map<String, Object> a(Context context, a_2.a_3 source) {
        Map<String, Object> values = device();
        if (context != null) values.put("bundle", context.getPackageName());
        values.putAll(source.values);
        return values;
    }

    /** The values for the keys that have one. */
    public static JSONObject a(Map<String, Object> values, String[] keys) throws JSONException {
        JSONObject json = new JSONObject();
        for (String key : keys) {
            if (values.containsKey(key)) json.put(key, values.get(key));
        }
        return json;
    }
}
