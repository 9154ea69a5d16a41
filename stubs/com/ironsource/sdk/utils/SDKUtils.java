package com.ironsource.sdk.utils;

/**
 * Stand-in for the ironSource SDK (not served): the stand-in's own version.
 */
public final class SDKUtils {

    private SDKUtils() {
    }

    public static String getSDKVersion() {
        return "0.0.0-stand-in";
    }
}
