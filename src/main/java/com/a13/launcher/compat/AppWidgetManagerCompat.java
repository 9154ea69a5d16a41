/*
 * Thin wrapper over the platform AppWidgetManager. getInstance builds a new wrapper on every call,
 * and both methods pass the widget id straight to the platform.
 */
package com.a13.launcher.compat;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.os.Bundle;

public class AppWidgetManagerCompat {

    private final AppWidgetManager mManager;

    private AppWidgetManagerCompat(Context context) {
        mManager = AppWidgetManager.getInstance(context);
    }

    public static AppWidgetManagerCompat getInstance(Context context) {
        return new AppWidgetManagerCompat(context);
    }

    /** Binds the widget id to the provider when the launcher may do so without asking the user. */
    public boolean bindAppWidgetIdIfAllowed(int appWidgetId, AppWidgetProviderInfo info, Bundle options) {
        // Profile and provider both come from info, so the id is bound for the user profile that
        // owns the provider. The call returns false when the user must grant binding first.
        return mManager.bindAppWidgetIdIfAllowed(appWidgetId, info.getProfile(), info.provider, options);
    }

    public AppWidgetProviderInfo getLauncherAppWidgetInfo(int appWidgetId) {
        return mManager.getAppWidgetInfo(appWidgetId);
    }
}
