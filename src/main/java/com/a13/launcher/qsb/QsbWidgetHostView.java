package com.a13.launcher.qsb;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrovan.android13.R;

/**
 * Hosts the search widget; {@link #getDefaultView} is the launcher's own search bar.
 */
public class QsbWidgetHostView extends AppWidgetHostView {

    public QsbWidgetHostView(Context context) {
        super(context);
    }

    public static View getDefaultView(ViewGroup parent) {
        // Not attached to the parent. The parent only supplies layout params, and the caller adds
        // the view where it wants it.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.qsb_default_view, parent, false);
    }
}
