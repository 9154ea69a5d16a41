/*
 * Shows today's date in a TextView and opens the calendar app when that date is tapped. After
 * inflation it finds the date view, sets itself as the click listener and fills in the text once.
 * While the view is attached it is registered with TimeChangeHelper, and each onTimeChange
 * callback reformats the date. The helper registration is made in onAttachedToWindow and removed
 * in onDetachedFromWindow, so callbacks arrive only while the view is on screen. The date-change
 * and tick callbacks are left empty.
 */
package com.a13.launcher.widget.custom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrovan.android13.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timechange.TimeChangeHelper;

public class DigitalClockWidgetView extends FrameLayout implements View.OnClickListener, TimeChangeHelper.TimeChangeListener {
    public DigitalClockWidgetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DigitalClockWidgetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private TextView mDay;

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        // If the layout has no view with this id, mDay stays null and the next line throws.
        this.mDay = findViewById(R.id.digital_date);

        mDay.setOnClickListener(this);

        // This fills the text right away, because time-change callbacks only start once the view
        // is attached.
        updateTime();
    }

    private void updateTime() {
        // Guards calls that arrive before inflation has set mDay.
        if (mDay == null) return;

        Date date = new Date();
        // The pattern comes from a string resource, so each locale can supply its own date layout.
        // Month and day names follow the default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat(getResources().getString(R.string.digital_date_format), Locale.getDefault());
        String formattedDate = dateFormat.format(date);

        mDay.setText(formattedDate);
    }

    @Override
    public final void onDateChange() {}

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow; without that call the helper would
        // keep a reference to a detached view.
        TimeChangeHelper.register(getContext(), this);
    }

    @Override
    public final void onClick(View v) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // Starting an activity from a non-Activity context needs NEW_TASK, and a launcher
            // widget view may hold such a context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A calendar content URI with the time/epoch MIME type asks a calendar app to open on
            // a date view.
            intent.setDataAndType(Uri.parse("content://com.android.calendar/"), "time/epoch");
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        TimeChangeHelper.unregister(this);
    }

    @Override
    public final void onTimeChange() {
        updateTime();
    }

    @Override
    public final void onTimeTick() {}
}
