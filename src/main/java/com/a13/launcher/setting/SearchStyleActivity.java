/*
 * Shows one radio button per entry in the shape name array, preselects the stored shape code, and
 * on each change stores the new code and sends an in-app broadcast.
 */
package com.a13.launcher.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.welrovan.android13.R;

/**
 * Picks the search bar's shape; the bars restyle on the "search_style_action" broadcast.
 */
public class SearchStyleActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.search_style_title);
        RadioGroup group = new RadioGroup(this);
        String[] shapes = getResources().getStringArray(R.array.search_bar_shapes);
        // With nothing stored, shape 1 is preselected.
        int current = LauncherPrefs.getIntCustomDefault(this, 1, "ui_desktop_search_bar_background");
        for (int shape = 0; shape < shapes.length; shape++) {
            RadioButton button = new RadioButton(this);
            // Button ids are the shape code plus one, and the listener subtracts one; for example,
            // the third button has id 3 and saves 2.
            button.setId(shape + 1);
            button.setText(shapes[shape]);
            group.addView(button);
        }
        // The check happens before the listener is attached, so preselecting the stored shape
        // neither writes nor broadcasts.
        group.check(current + 1);
        group.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            LauncherPrefs.putInt(this, checkedId - 1, "ui_desktop_search_bar_background");
            // setPackage limits delivery to receivers in this app.
            sendBroadcast(new Intent("search_style_action").setPackage(getPackageName()));
        });
        setContentView(group);
    }
}
