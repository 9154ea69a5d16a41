/*
 * Specialises the LiuDigtalClock weather clock by giving it a fixed 3D layout resource and a fixed
 * 24-hour setting. Both constructors pass straight through to the base class, so these two
 * overrides are the only behaviour this class adds.
 */
package com.a13.launcher.widget.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrovan.android13.R;
import com.weather.widget.LiuDigtalClock;

public class DigitalClockWeather3D extends LiuDigtalClock {
    public DigitalClockWeather3D(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DigitalClockWeather3D(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override // com.weather.widget.LiuDigtalClock
    protected final int getLayoutResourcesID() {
        // Declared final, so no further subclass can swap the layout this variant inflates.
        return R.layout.digital_clock_weather_widget_3d;
    }

    @Override // com.weather.widget.LiuDigtalClock
    protected final boolean is24HourFormat() {
        // Returns true whatever the device's 12/24-hour preference is.
        return true;
    }
}
