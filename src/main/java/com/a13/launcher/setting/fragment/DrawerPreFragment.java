/*
 * Builds the app drawer settings screen and hosts the grid dialog. The grid entry's summary shows
 * the stored rows and columns, and its click goes to DrawerGridClickListener. In
 * showDrawerGridDialog, two number pickers limited to 3–12 choose the size, and both are handed to
 * DrawerGridConfirmListener on confirm. Background colour and drawer style changes go to listeners
 * given this fragment. Two reflection helpers restyle the pickers' selection divider.
 */
package com.a13.launcher.setting.fragment;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.TwoStatePreference;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.a13.launcher.LauncherAppState;
import com.a13.launcher.setting.SettingsActivity;
import com.a13.launcher.setting.data.SettingData;
import com.a13.launcher.setting.LauncherPrefs;
import com.extra.preferencelib.preferences.SummaryListMDPreference;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.welrovan.android13.R;

import java.lang.reflect.Field;

public class DrawerPreFragment extends SettingPreFragment {
    public static final int ZERO = 0;
    SummaryListMDPreference pref_drawer_bg_color_style;
    Preference pref_drawer_portrait_grid;
    private TwoStatePreference pref_enable_recent_apps_section;

    // Shows a dialog with two number pickers to choose the drawer's rows and columns.
    static void showDrawerGridDialog(DrawerPreFragment fragment) {
        // Inflated without a parent, since the view is handed to the dialog through setView.
        View view = ((Activity) fragment.getContext()).getLayoutInflater()
                .inflate(R.layout.two_number_picker_preference_layout, null);
        NumberPicker rowPicker = view.findViewById(R.id.picker1);
        // Rows and columns share the range 3 to 12. Each picker starts on the value LauncherPrefs
        // stores and gets the theme text colour on its divider.
        rowPicker.setMaxValue(12);
        rowPicker.setMinValue(3);
        rowPicker.setValue(LauncherPrefs.getDrawerGridRow(fragment.getContext()));
        setDividerColor(rowPicker, fragment.getContext().getResources().getColor(R.color.theme_text_color));
        setNumberPickerDivider(rowPicker);
        ((TextView) view.findViewById(R.id.title1)).setText(R.string.row);
        NumberPicker columnPicker = view.findViewById(R.id.picker2);
        columnPicker.setMaxValue(12);
        columnPicker.setMinValue(3);
        columnPicker.setValue(LauncherPrefs.getDrawerGridColumn(fragment.mContext));
        setDividerColor(columnPicker, fragment.getContext().getResources().getColor(R.color.theme_text_color));
        setNumberPickerDivider(columnPicker);
        ((TextView) view.findViewById(R.id.title2)).setText(R.string.column);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.getActivity(),
                R.style.Theme_MaterialComponents_Light_Dialog_Alert);
        // Confirm passes both pickers to DrawerGridConfirmListener, which can read the chosen
        // values at that point. Cancel has no listener and only closes the dialog.
        builder.setTitle(R.string.drawer_grid).setView(view)
                .setPositiveButton(R.string.confirm, new DrawerGridConfirmListener(fragment, rowPicker, columnPicker))
                .setNegativeButton(R.string.cancel, null);
        Drawable background = builder.getBackground();
        // Only a MaterialShapeDrawable background can take the card corner radius; any other
        // background is left as it is.
        if (background instanceof MaterialShapeDrawable) {
            ((MaterialShapeDrawable) background)
                    .setCornerSize(fragment.mContext.getResources().getDimension(R.dimen.card_round_corner));
        }
        builder.show();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.addPreferencesFromResource(R.xml.preference_drawer);
        LauncherAppState.getInstance(this.mContext).getInvariantDeviceProfile().getDeviceProfile(mContext);
        this.pref_drawer_bg_color_style = (SummaryListMDPreference) this.findPreference("pref_drawer_bg_color_style");
        if (this.pref_drawer_bg_color_style != null) {
            SettingData.getDrawerBgColor(this.getActivity());
            this.pref_drawer_bg_color_style.setOnPreferenceChangeListener(new DrawerBgStyleChangeListener(this));
        }

        this.pref_drawer_portrait_grid = this.findPreference("ui_drawer_portrait_grid");
        // The summary lists rows first, then columns: for example, five rows and four columns read
        // as 5 x 4.
        this.pref_drawer_portrait_grid.setSummary((LauncherPrefs.getDrawerGridRow(this.getContext())) + " x " + (LauncherPrefs.getDrawerGridColumn(getContext())));
        if (this.pref_drawer_portrait_grid != null) {
            this.pref_drawer_portrait_grid.setOnPreferenceClickListener(new DrawerGridClickListener(this));
        }

        SummaryListMDPreference drawerStylePref = (SummaryListMDPreference) this.findPreference("ui_drawer_style");
        if (drawerStylePref != null) {
            drawerStylePref.setOnPreferenceChangeListener(new DrawerStyleChangeListener(this));
        }

        this.pref_enable_recent_apps_section = (TwoStatePreference) this.findPreference("pref_enable_recent_apps_section");
        if (this.pref_enable_recent_apps_section != null) {
            SettingsActivity.setupPrimePreferenceClick(this.getContext(), this.pref_enable_recent_apps_section);
        }
    }

    // Tints the picker's selection divider through reflection.
    private static void setDividerColor(NumberPicker picker, int color) {
        try {
            // mSelectionDivider is a private NumberPicker field. When it is absent or cannot be
            // accessed, the exception is printed and the picker keeps its own divider.
            Field f = NumberPicker.class.getDeclaredField("mSelectionDivider");
            if (f != null) {
                f.setAccessible(true);
                ColorDrawable colorDrawable = new ColorDrawable(color);
                f.set(picker, colorDrawable);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    // Sets the picker's selection divider height through reflection.
    private static void setNumberPickerDivider(NumberPicker numberPicker) {
        // Declared fields are searched by name, so when mSelectionDividerHeight is missing the
        // loop simply ends and nothing changes. When it is found, the height is set to a raw 2,
        // not scaled for screen density, and the loop stops.
        Field[] fields = NumberPicker.class.getDeclaredFields();

        for(int i = 0; i < fields.length; ++i) {
            Field pf = fields[i];
            if (pf.getName().equals("mSelectionDividerHeight")) {
                pf.setAccessible(true);

                try {
                    pf.set(numberPicker, 2);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }

    }
}
