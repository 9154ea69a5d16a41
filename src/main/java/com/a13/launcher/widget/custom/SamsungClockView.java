/*
 * Draws an analog clock widget whose dial, hands and backdrop are switched among eight themes by a
 * string key, and opens a clock or alarms screen when the backdrop is tapped. The constructor
 * inflates the layout and looks up every child, and the other methods work only on those fields.
 * updateType first restores a default look and then applies the chosen theme through four helpers,
 * each of which sets one clock part. On Android S and later each helper calls the public
 * AnalogClock setter; on older releases it writes the matching private field by reflection.
 * onMeasure keeps every child square.
 */
package com.a13.launcher.widget.custom;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.provider.AlarmClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AnalogClock;
import android.widget.ImageView;


import com.a13.launcher.Utilities;
import com.welrovan.android13.R;
import com.weather.widget.LiuDigtalClock;

import java.lang.reflect.Field;

public class SamsungClockView extends BasicWidget implements View.OnClickListener{

    /**
     * May be null; onClick falls back to the system alarms screen in that case.
     */
    private final Intent mClockIntent;

    private final AnalogClock analogClock;
    /**
     * A second clock stacked in the same layout; themes 5 and 6 give it transparent dial, hour and
     * minute parts so that only its second hand shows, and every other theme hides it.
     */
    private final AnalogClock analogClockSecond;
    private ImageView analogBackground;
    private View analogClockContainer;

    public SamsungClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.clock_widget, this);
        analogBackground = findViewById(R.id.analog_clock_background);
        analogClock = findViewById(R.id.analog_clock);
        analogClockSecond = findViewById(R.id.analog_clock2_second);
        analogClockContainer = findViewById(R.id.analog_clock_container);
        mClockIntent = LiuDigtalClock.getClockIntent(context);
        analogBackground.setOnClickListener(this);
    }


    /**
     * If reflection fails, the error is printed and the clock keeps the dial it had, so a theme
     * change can end up partly applied.
     */
    private void setAnalogClockDail(AnalogClock clock, final int dialFace) {
        if (Utilities.ATLEAST_S) {
            clock.setDial(Icon.createWithResource(getContext(), dialFace));
        } else {
            // Before S there is no public setter, so the private drawable field is set directly
            try {
                Field field = AnalogClock.class.getDeclaredField("mDial");
                field.setAccessible(true);
                field.set(clock, getResources().getDrawable(dialFace));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setAnalogClockHour(AnalogClock clock, final int hourHand) {
        if (Utilities.ATLEAST_S) {
            clock.setHourHand(Icon.createWithResource(getContext(), hourHand));
        } else {
            try {
                Field field = AnalogClock.class.getDeclaredField("mHourHand");
                field.setAccessible(true);
                field.set(clock, getResources().getDrawable(hourHand));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setAnalogClockMinute(AnalogClock clock, final int minuteHand) {
        if (Utilities.ATLEAST_S) {
            clock.setMinuteHand(Icon.createWithResource(getContext(), minuteHand));
        } else {
            try {
                Field field = AnalogClock.class.getDeclaredField("mMinuteHand");
                field.setAccessible(true);
                Drawable drawable = getResources().getDrawable(minuteHand);
                // Only the minute hand gets bounds set here; the other pre-S helpers store the
                // drawable as loaded.
                drawable.setBounds(new Rect(0, clock.getWidth(), clock.getHeight(), 0));
                field.set(clock, drawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * A resource id of 0 means no second hand: on S and later the hand is removed,
     * and before S the lookup fails and null is stored.
     */
    private void setAnalogClockSecond(AnalogClock clock, final int second) {
        if (Utilities.ATLEAST_S) {
            if(second==0){
                clock.setSecondHand(null);
            }else{
                clock.setSecondHand(Icon.createWithResource(getContext(), second));
            }
        } else {
            try {
                Field field = AnalogClock.class.getDeclaredField("mSecondHand");
                field.setAccessible(true);
                Drawable drawable = null;
                try {
                    // With an id of 0 this lookup throws, the catch swallows it and drawable stays
                    // null.
                    drawable = getResources().getDrawable(second);
                } catch (Resources.NotFoundException ignore) {

                }
                field.set(clock, drawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onClick(View v) {
        // The fallback is built on every click and is never stored, so mClockIntent stays
        // unchanged.
        Intent intent = mClockIntent;
        if (intent == null) {
            intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
        }
        // Any failure to start the activity, such as no app handling the intent, is dropped, so a
        // tap then does nothing.
        try {
            getContext().startActivity(intent);
        } catch (Exception ignore) {

        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent measures first, and then each child is measured again with the square size
        // below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The side is the smaller of the inner width and the inner height; for a 400 by 300 spec
        // with 20 pixels of padding on left and right and 10 on top and bottom, that is min(360,
        // 280) = 280, so each child is measured at exactly 280 by 280.
        int contentWidth = Math.min(MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight(), MeasureSpec.getSize(heightMeasureSpec) - getPaddingBottom() - getPaddingTop());
        analogClockContainer.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY));
        analogClock.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY));
        analogClockSecond.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY));
        analogBackground.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY));
    }

    @Override
    public final void updateAppWidgetSize() {
        // Only a redraw is requested; the new size is applied by the next onMeasure pass.
        invalidate();
    }

    @Override
    public final void updateType(String type) {
        // An empty or null key returns before anything changes, so the current theme stays on
        // screen.
        if (TextUtils.isEmpty(type)) return;
        // These resets give each theme the same starting state, so a theme only sets what differs;
        // a non-empty key that matches no case ends with this default dial and hands, but keeps
        // whatever image the backdrop last had, because no image is reset here.
        analogBackground.setVisibility(VISIBLE);
        analogClockSecond.setVisibility(INVISIBLE);
        AnalogClock clock = analogClock;
        setAnalogClockDail(clock, R.drawable.clock_theme_dial_num_1);
        setAnalogClockHour(clock, R.drawable.clock_theme_hour_1_green);
        setAnalogClockMinute(clock, R.drawable.clock_theme_minute_1_green);
        setAnalogClockSecond(clock, R.drawable.clock_theme_second_1);
        analogBackground.setBackgroundColor(Color.TRANSPARENT);

        switch (type) {
            case "clock_theme_key_1":
                analogBackground.setVisibility(VISIBLE);
                analogBackground.setImageResource(R.drawable.clock_theme_background_def);
                setAnalogClockDail(clock, R.drawable.clock_theme_dial_num_1);
                setAnalogClockHour(clock, R.drawable.clock_theme_hour_1_green);
                setAnalogClockMinute(clock, R.drawable.clock_theme_minute_1_green);
                setAnalogClockSecond(clock, R.drawable.clock_theme_second_1);
                break;
            case "clock_theme_key_2":
                // Unlike the other cases, this one leaves visibility and background colour as the
                // reset set them: visible and transparent.
                analogBackground.setImageResource(R.drawable.clock_theme_2_bg);
                setAnalogClockDail(clock, R.drawable.clock_theme_dial_num_2);
                setAnalogClockHour(clock, R.drawable.clock_theme_hour_2_green);
                setAnalogClockMinute(clock, R.drawable.clock_theme_minute_2_green);
                // Passing 0 takes the no-second-hand path in setAnalogClockSecond.
                setAnalogClockSecond(clock, 0);//no second
                break;
            case "clock_theme_key_3":
                analogBackground.setVisibility(VISIBLE);
                analogBackground.setBackgroundColor(Color.WHITE);
                analogBackground.setImageResource(R.drawable.clock_theme_3_bg);
                setAnalogClockDail(clock, R.drawable.clock_theme_dial_num_3);
                setAnalogClockHour(clock, R.drawable.clock_theme_hour_3);
                setAnalogClockMinute(clock, R.drawable.clock_theme_minute_3);
                setAnalogClockSecond(clock, R.drawable.clock_theme_second_3);
                break;
            case "clock_theme_key_4":
                analogBackground.setVisibility(VISIBLE);
                analogBackground.setBackgroundColor(Color.WHITE);
                // Clearing the image lets the white background colour show on its own.
                analogBackground.setImageBitmap(null);
                setAnalogClockDail(clock, R.drawable.clock_theme_dial_num_4);
                setAnalogClockHour(clock, R.drawable.clock_theme_hour_4);
                setAnalogClockMinute(clock, R.drawable.clock_theme_minute_4);
                setAnalogClockSecond(clock, R.drawable.clock_theme_second_4);
                break;
            case "clock_theme_key_5":
                analogBackground.setVisibility(VISIBLE);
                analogBackground.setBackgroundColor(0xFF39403E);
                analogBackground.setImageBitmap(null);
                // The second hand is drawn by the stacked clock, while the main clock gets a
                // transparent second hand below, so only one second hand appears.
                analogClockSecond.setVisibility(VISIBLE);
                setAnalogClockDail(analogClockSecond, R.drawable.clock_theme_transparent);
                setAnalogClockHour(analogClockSecond, R.drawable.clock_theme_transparent);
                setAnalogClockMinute(analogClockSecond, R.drawable.clock_theme_transparent);
                setAnalogClockSecond(analogClockSecond, R.drawable.clock_theme_second_5);

                setAnalogClockDail(clock, R.drawable.clock_theme_dial_num_5);
                setAnalogClockHour(clock, R.drawable.clock_theme_hour_5);
                setAnalogClockMinute(clock, R.drawable.clock_theme_minute_5);
                setAnalogClockSecond(clock, R.drawable.clock_theme_transparent);
                break;
            case "clock_theme_key_6":
                analogBackground.setVisibility(VISIBLE);
                analogBackground.setBackgroundColor(Color.WHITE);
                analogBackground.setImageResource(R.drawable.clock_theme_6_bg);
                analogClockSecond.setVisibility(VISIBLE);
                setAnalogClockDail(analogClockSecond, R.drawable.clock_theme_transparent);
                setAnalogClockHour(analogClockSecond, R.drawable.clock_theme_transparent);
                setAnalogClockMinute(analogClockSecond, R.drawable.clock_theme_transparent);
                setAnalogClockSecond(analogClockSecond, R.drawable.clock_theme_second_6);

                // In this theme the dial image comes from the backdrop image set above, so both
                // clocks have transparent dials.
                setAnalogClockDail(clock, R.drawable.clock_theme_transparent);
                setAnalogClockHour(clock, R.drawable.clock_theme_hour_6);
                setAnalogClockMinute(clock, R.drawable.clock_theme_minute_6);
                setAnalogClockSecond(clock, R.drawable.clock_theme_transparent);
                break;
            case "clock_theme_key_7":
                analogBackground.setVisibility(VISIBLE);
                analogBackground.setBackgroundColor(Color.WHITE);
                analogBackground.setImageBitmap(null);
                setAnalogClockDail(clock, R.drawable.clock_theme_transparent);
                setAnalogClockHour(clock, R.drawable.clock_theme_hour_7);
                setAnalogClockMinute(clock, R.drawable.clock_theme_minute_7);
                setAnalogClockSecond(clock, R.drawable.clock_theme_second_7);
                break;
            case "clock_theme_key_8":
                analogBackground.setVisibility(VISIBLE);
                analogBackground.setBackgroundColor(Color.TRANSPARENT);
                analogBackground.setImageResource(R.drawable.clock_theme_8_bg);
                setAnalogClockDail(clock, R.drawable.clock_theme_dial_num_8);
                setAnalogClockHour(clock, R.drawable.clock_theme_hour_8);
                setAnalogClockMinute(clock, R.drawable.clock_theme_minute_8);
                setAnalogClockSecond(clock, R.drawable.clock_theme_second_8);
                break;

        }
    }

}
