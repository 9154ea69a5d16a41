package com.a13.launcher;

import android.appwidget.AppWidgetHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetHost;

/**
 * Test host (robolectric.properties): like the platform's widget service, every allocation hands out a new id, where
 * Robolectric's own host hands out one fixed id. {@link #nextId} is the id the next allocation gets.
 */
@Implements(AppWidgetHost.class)
public class ShadowWidgetHost extends ShadowAppWidgetHost {

    /**
     * This field is static, so it keeps its value from one launcher to the next. A test sets it
     * before starting one.
     */
    public static int nextId = 1;

    @Implementation
    @Override
    protected int allocateAppWidgetId() {
        // Hands out the current value, then advances, e.g. 100 and then 101.
        return nextId++;
    }
}
