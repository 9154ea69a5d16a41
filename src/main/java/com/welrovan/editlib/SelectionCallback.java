/*
 * Returning false from onCreateActionMode stops the action mode from starting, so text selection
 * in a view using this callback brings up no cut, copy or paste menu.
 */
package com.welrovan.editlib;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * The name field offers no cut, copy and paste menu.
 */
final class SelectionCallback implements ActionMode.Callback {

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
