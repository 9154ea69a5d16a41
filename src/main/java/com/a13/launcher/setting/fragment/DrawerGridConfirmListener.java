/*
 * Saves the two picker values as the drawer grid through LauncherPrefs.setDrawerGrid, then shows
 * them as the preference summary.
 */
package com.a13.launcher.setting.fragment;

import android.content.DialogInterface;
import android.widget.NumberPicker;

import com.a13.launcher.setting.LauncherPrefs;

/**
 * Keeps the drawer grid chosen in the dialog and shows it as "rows x columns".
 */
final class DrawerGridConfirmListener implements DialogInterface.OnClickListener {

    private final DrawerPreFragment mFragment;
    private final NumberPicker mRows;
    private final NumberPicker mColumns;

    DrawerGridConfirmListener(DrawerPreFragment fragment, NumberPicker rows, NumberPicker columns) {
        mFragment = fragment;
        mRows = rows;
        mColumns = columns;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button pressed (which) is not checked, so any dialog button wired to this listener
        // saves the grid.
        LauncherPrefs.setDrawerGrid(mFragment.getActivity(), mRows.getValue(), mColumns.getValue());
        // Example: 6 rows and 5 columns show as "6 x 5".
        mFragment.pref_drawer_portrait_grid.setSummary(mRows.getValue() + " x " + mColumns.getValue());
    }
}
