/*
 * Inflates a layout holding clock_time and clock_date views into this frame and fills them with
 * the current time and date, in 24-hour format when the system asks for it. While attached it
 * registers with TimeChangeHelper, and each time-change callback rewrites both texts; detaching
 * unregisters it. A static helper finds a clock app to launch.
 */
package com.weather.widget;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welrovan.android13.R;

import java.util.Date;

import timechange.TimeChangeHelper;

/**
 * Digital clock with the date below it, in the layout a subclass names; it follows the system's time.
 */
public class LiuDigtalClock extends FrameLayout implements TimeChangeHelper.TimeChangeListener {

    /**
     * Tried in this order; the first package with a launch intent wins.
     */
    private static final String[] CLOCK_PACKAGES = {
            "com.google.android.deskclock", "com.android.deskclock", "com.sec.android.app.clockpackage"};

    private final TextView mTime;
    private final TextView mDate;

    public LiuDigtalClock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiuDigtalClock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Called from the constructor, so a subclass override runs before the subclass's own
        // fields are set and must return a constant layout id.
        LayoutInflater.from(context).inflate(getLayoutResourcesID(), this);
        mTime = findViewById(R.id.clock_time);
        mDate = findViewById(R.id.clock_date);
        updateTime();
    }

    protected int getLayoutResourcesID() {
        return R.layout.digital_clock_weather_widget;
    }

    protected boolean is24HourFormat() {
        return DateFormat.is24HourFormat(getContext());
    }

    /**
     * The launch intent of the installed clock app, or null when none of the known ones is installed.
     */
    public static Intent getClockIntent(Context context) {
        PackageManager pm = context.getPackageManager();
        for (String pkg : CLOCK_PACKAGES) {
            Intent intent = pm.getLaunchIntentForPackage(pkg);
            if (intent != null) return intent;
        }
        return null;
    }

    private void updateTime() {
        Date now = new Date();
        // At 14:05 this shows 14:05 in 24-hour mode and 2:05, with no AM/PM, otherwise.
        mTime.setText(DateFormat.format(is24HourFormat() ? "HH:mm" : "h:mm", now));
        mDate.setText(DateFormat.format(getContext().getString(R.string.digital_date_format), now));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        TimeChangeHelper.register(getContext(), this);
        // Refreshed on attach because the time may have moved on while the view was detached and
        // unregistered.
        updateTime();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        TimeChangeHelper.unregister(this);
    }

    @Override
    public void onTimeTick() {
    }

    @Override
    public void onTimeChange() {
        updateTime();
    }
}
