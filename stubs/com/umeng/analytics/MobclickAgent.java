package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for Umeng's analytics agent (not served): accepts the events and reports nothing.
 */
public final class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void reportError(Context context, Throwable error) {
    }

    public static void reportError(Context context, String error) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
    }
}
