/*
 * Drives the icon layout editor, opened for the drawer, through each of its controls and checks
 * that every change is written to LauncherPrefs and shows at once on a preview icon. One installed
 * app plus the launcher itself gives the preview two icons. The test holds on to the second icon,
 * so every later assert reads the same view that the editor keeps updating. Colour changes go
 * through a picker dialog, and its result only lands after the main looper is idled. A second
 * editor is built at the end to check that it reads the saved scale back.
 */
package com.a13.launcher.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.a13.launcher.BubbleTextView;
import com.a13.launcher.TestApps;
import com.a13.launcher.setting.data.SettingData;
import com.extra.preferencelib.preferences.colorpicker.ui.ColorPickerSwatch;
import com.material.widget.Switch;
import com.welrovan.android13.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IconLayoutActivityTest {

    /**
     * The shared Robolectric application: TestApps installs into it, and the editor's preference
     * writes are read back from it through LauncherPrefs.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void drawerEditorWritesPrefsAndUpdatesPreview() {
        TestApps.install(app, "com.example.mail", "com.example.mail.Main", "Mail");

        // The "AppearanceType" extra set to "drawer" makes the editor use the "ui_drawer_…" keys
        // asserted below. setup() runs create through resume, so the preview exists before the
        // first assert.
        IconLayoutActivity editor = Robolectric.buildActivity(IconLayoutActivity.class,
                new Intent(app, IconLayoutActivity.class).putExtra("AppearanceType", "drawer")).setup().get();
        // The container background must match SettingData's drawer background colour, which is
        // "Dark" style 0x60000000 on a fresh install.
        assertEquals(SettingData.getDrawerBgColor(app),
                ((ColorDrawable) editor.findViewById(R.id.fragment_container).getBackground()).getColor());
        // Apps in title order: Launcher, Mail.
        BubbleTextView icon = (BubbleTextView) ((ViewGroup) editor.findViewById(R.id.preview_icons)).getChildAt(1);
        // Index 1 is Mail, because Launcher sorts ahead of it by title.
        assertEquals("Mail", icon.getText().toString());

        ((SeekBar) editor.findViewById(R.id.scale_seekbar)).setProgress(40);
        // Progress 40 is expected to read "120 %" and to store 1.2f. The float compare allows
        // 0.001 of slack.
        assertEquals("120 %", ((TextView) editor.findViewById(R.id.scale_textview)).getText().toString());
        assertEquals(1.2f, LauncherPrefs.getFloatCustomDefault(app, "ui_drawer_icon_scale"), 0.001f);
        int iconSize = app.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
        // The top compound drawable scales with the setting. With a 48 px icon size, for example,
        // round(48 * 1.2) gives 58 px.
        assertEquals(Math.round(iconSize * 1.2f), icon.getCompoundDrawables()[1].getBounds().width());

        editor.findViewById(R.id.label_shadow).performClick();
        // Label shadow starts off, so one click turns it on and the preview gets a non-zero shadow
        // radius.
        assertTrue(LauncherPrefs.getBooleanCustomDefault(app, "ui_drawer_text_shadow", false));
        assertTrue(icon.getShadowRadius() > 0);
        editor.findViewById(R.id.label_single_line).performClick();
        // Read with a default of true, so false proves the click stored false.
        assertFalse(LauncherPrefs.getBooleanCustomDefault(app, "ui_drawer_text_single_lines", true));

        editor.findViewById(R.id.label_color).performClick();
        // The picker's swatch row is the first child of color_picker_content, and the fourth
        // swatch is picked below.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup swatches = (ViewGroup) ((ViewGroup) picker.findViewById(R.id.color_picker_content)).getChildAt(0);
        ((ColorPickerSwatch) swatches.getChildAt(3)).performClick();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the posted callbacks, so the chosen colour reaches both the prefs and the
        // preview before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        // A swatch gives its own colour, not the alpha the picker opened with (the dock colour's, 0x33).
        assertEquals(0xFFE53935, LauncherPrefs.getIntCustomDefault(app, 0, "ui_drawer_color"));
        assertEquals(0xFFE53935, icon.getCurrentTextColor());
        editor.findViewById(R.id.label_color).performClick(); // the alpha slider changes alpha
        picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((SeekBar) ((ViewGroup) picker.findViewById(R.id.color_picker_content)).getChildAt(2)).setProgress(0x80);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The preview picks up the new alpha as well as the colour.
        assertEquals(0x80E53935, icon.getCurrentTextColor());

        ((Switch) editor.findViewById(R.id.label_visible)).setChecked(false);
        // Once the labels are hidden, the preview text turns transparent and the shadow row is
        // disabled.
        assertFalse(LauncherPrefs.getBooleanCustomDefault(app, "ui_drawer_text_visible", true));
        assertEquals(Color.TRANSPARENT, icon.getCurrentTextColor());
        assertFalse(editor.findViewById(R.id.label_shadow).isEnabled());

        // Writing the pref directly, rather than through the slider, shows that a new editor reads
        // the stored value and not a default.
        LauncherPrefs.putFloat(app, "ui_drawer_icon_scale", 1.05f); // reopens at the saved scale
        editor = Robolectric.buildActivity(IconLayoutActivity.class,
                new Intent(app, IconLayoutActivity.class).putExtra("AppearanceType", "drawer")).setup().get();
        assertEquals("105 %", ((TextView) editor.findViewById(R.id.scale_textview)).getText().toString());
    }
}
