package com.a13.launcher.flip;

import android.view.View;
import android.widget.Toast;

import com.welrovan.android13.R;

/**
 * A long press on a row's delete button tells what a tap does.
 */
class WidgetDeleteLongClickListener implements View.OnLongClickListener {

    @Override
    public boolean onLongClick(View v) {
        Toast.makeText(v.getContext(), R.string.flip_widget_remove_hint, Toast.LENGTH_SHORT).show();
        // Returning true consumes the long press, so the button's tap action does not also run.
        return true;
    }
}
