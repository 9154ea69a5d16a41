package com.weather.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The digital clock in its 4x2 size.
 */
public class LiuDigtalClock4x2 extends LiuDigtalClock {

    /**
     * Keeps the base layout and passes a defStyleAttr of 0.
     */
    public LiuDigtalClock4x2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
