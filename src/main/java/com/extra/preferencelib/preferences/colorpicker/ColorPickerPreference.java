/*
 * Builds the picker dialog in code each time showDialog runs: a row of preset swatches, a swatch
 * showing the current colour, an optional alpha slider and an optional hex field. The preset taps,
 * the slider and the field keep one another in step. OK offers the result to callChangeListener
 * and keeps it in mColor only if that call returns true.
 */
package com.extra.preferencelib.preferences.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

import com.extra.preferencelib.preferences.colorpicker.ui.ColorPickerSwatch;
import com.welrovan.android13.R;

/**
 * A colour chosen in a dialog: preset swatches, an optional alpha slider and an optional hex field. The chosen
 * colour (an Integer) goes to the change listener, which keeps it.
 */
public class ColorPickerPreference extends Preference {

    private static final int[] PRESETS = {Color.WHITE, Color.BLACK, 0xFF9E9E9E, 0xFFE53935, 0xFFFB8C00,
            0xFFFDD835, 0xFF43A047, 0xFF1E88E5, 0xFF8E24AA};

    private boolean mAlphaSliderEnabled;
    private boolean mHexValueEnabled;
    /**
     * White until setColor is called.
     */
    private int mColor = Color.WHITE;

    public ColorPickerPreference(Context context) {
        super(context);
    }

    public void setAlphaSliderEnabled(boolean enabled) {
        mAlphaSliderEnabled = enabled;
    }

    public void setHexValueEnabled(boolean enabled) {
        mHexValueEnabled = enabled;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }

    public void showDialog() {
        Context context = getContext();
        int size = context.getResources().getDimensionPixelSize(R.dimen.color_swatch_size);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setId(R.id.color_picker_content);
        LinearLayout swatches = new LinearLayout(context);
        content.addView(swatches);
        ColorPickerSwatch current = new ColorPickerSwatch(context);
        current.setColor(mColor);
        content.addView(current, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        // The hex field and the slider are built even when hidden, because the preset taps update
        // them; hidden ones are never added to the dialog.
        EditText hex = new EditText(context);
        hex.setInputType(InputType.TYPE_CLASS_TEXT);
        SeekBar alpha = new SeekBar(context);
        alpha.setMax(255);
        // Set before any listener is attached, so it does not recolour anything. E.g. 0x80FFFFFF
        // gives 128.
        alpha.setProgress(Color.alpha(mColor));
        for (int preset : PRESETS) {
            ColorPickerSwatch swatch = new ColorPickerSwatch(context);
            swatch.setColor(preset);
            swatch.setOnClickListener(v -> {
                current.setColor(preset);
                alpha.setProgress(Color.alpha(preset));
                // %08X prints all eight digits including alpha, so Color.BLACK shows as #FF000000.
                hex.setText(String.format("#%08X", preset));
            });
            swatches.addView(swatch, new LinearLayout.LayoutParams(size, size));
        }
        if (mAlphaSliderEnabled) {
            content.addView(alpha);
            alpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Replaces only the top byte: progress 128 on 0xFFE53935 gives 0x80E53935.
                    current.setColor((current.getColor() & 0x00FFFFFF) | (progress << 24));
                    hex.setText(String.format("#%08X", current.getColor()));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
        if (mHexValueEnabled) {
            hex.setText(String.format("#%08X", mColor));
            content.addView(hex);
        }
        new AlertDialog.Builder(context)
                .setView(content)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    int color = current.getColor();
                    if (mHexValueEnabled) {
                        try {
                            // When the field is shown, its text wins over the swatch. parseColor
                            // takes forms such as #RRGGBB or #AARRGGBB, so "#80FF0000" gives
                            // half-transparent red.
                            color = Color.parseColor(hex.getText().toString().trim());
                        } catch (IllegalArgumentException e) {
                            // not a colour: the swatch's colour stays
                        }
                    }
                    // callChangeListener returns true when no listener is set, so the colour is
                    // then kept.
                    if (callChangeListener(color)) {
                        mColor = color;
                    }
                })
                .show();
    }
}
