package com.ironsource.environment;

import android.content.Context;

/**
 * Stand-in for the ironSource SDK (not served): the running application's context.
 */
public final class ContextProvider {

    private static final ContextProvider INSTANCE = new ContextProvider();

    private ContextProvider() {
    }

    public static ContextProvider getInstance() {
        return INSTANCE;
    }

    public Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
