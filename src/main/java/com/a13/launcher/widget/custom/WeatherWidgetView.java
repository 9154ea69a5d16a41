/*
 * Hosts one clock-and-weather view chosen in the constructor from the launcher build flags.
 * IS_RR_LAUNCHER picks DigitalClockWeather3D; otherwise IS_GS8_LAUNCHER picks LiuDigtalClock4x2,
 * and LiuDigtalClock is used when neither flag is set. The child is created without XML attributes
 * and added as the only child, so when both flags are set, the first one wins.
 */
package com.a13.launcher.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.a13.launcher.Utilities;
import com.weather.widget.LiuDigtalClock;
import com.weather.widget.LiuDigtalClock4x2;

public class WeatherWidgetView extends FrameLayout {

    private LiuDigtalClock weatherView;

    public WeatherWidgetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeatherWidgetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (Utilities.IS_RR_LAUNCHER)
            weatherView = new DigitalClockWeather3D(context, null);
        else {
            if (Utilities.IS_GS8_LAUNCHER)
                weatherView = new LiuDigtalClock4x2(context, null);
            else weatherView = new LiuDigtalClock(context, null);
        }
        addView(weatherView);
    }
}
