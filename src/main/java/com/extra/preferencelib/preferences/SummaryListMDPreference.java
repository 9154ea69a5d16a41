/*
 * Shows the chosen entry as the summary and refreshes the display whenever a value is set.
 */
package com.extra.preferencelib.preferences;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

/**
 * A list whose summary is the chosen entry.
 */
public class SummaryListMDPreference extends ListPreference {

    public SummaryListMDPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public CharSequence getSummary() {
        CharSequence entry = getEntry();
        // getEntry is null when the value matches no entry, and then the plain summary is shown.
        return entry != null ? entry : super.getSummary();
    }

    @Override
    public void setValue(String value) {
        super.setValue(value);
        // Makes a value set in code refresh the shown summary.
        notifyChanged();
    }
}
