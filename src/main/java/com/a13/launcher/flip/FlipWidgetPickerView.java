/*
 * Fills a scrollable list with one tappable text row per widget in a package-to-widgets map, and
 * hands the tapped widget to a listener. setWidgets rebuilds every row inside one inner vertical
 * LinearLayout. setFlipWidgetSelect stores the listener, and each row reads it only when tapped,
 * so the listener can be set before or after the rows are built.
 */
package com.a13.launcher.flip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.a13.launcher.model.PackageItemInfo;
import com.a13.launcher.model.WidgetItem;
import com.a13.launcher.widget.PendingAddWidgetInfo;
import com.welrovan.android13.R;

import java.util.List;
import java.util.Map;

/**
 * The widget picker of the flip widget's sheet: one row per widget of the catalogue; a tap picks it.
 */
public class FlipWidgetPickerView extends ScrollView {

    /**
     * A ScrollView holds a single child, so every row goes into this layout rather than into the
     * ScrollView itself.
     */
    private final LinearLayout mContent;
    private FlipWidgetConfigBottomSheet.FlipWidgetSelectListener mListener;

    public FlipWidgetPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContent = new LinearLayout(context);
        mContent.setOrientation(LinearLayout.VERTICAL);
        addView(mContent);
    }

    public View getContentView() {
        return mContent;
    }

    public void setFlipWidgetSelect(FlipWidgetConfigBottomSheet.FlipWidgetSelectListener listener) {
        mListener = listener;
    }

    public void setWidgets(Map<PackageItemInfo, ? extends List<WidgetItem>> widgets) {
        // Clearing first makes each call replace the rows instead of adding to them; row order
        // follows the map's value iteration order.
        mContent.removeAllViews();
        int padding = getResources().getDimensionPixelSize(R.dimen.flip_widget_row_padding);
        for (List<WidgetItem> items : widgets.values()) {
            for (WidgetItem item : items) {
                TextView row = new TextView(getContext());
                row.setText(item.label);
                row.setPadding(padding, padding, padding, padding);
                row.setOnClickListener(v -> {
                    // The null check lets a tap made before any listener is set do nothing; each
                    // tap wraps the row's widget in a new PendingAddWidgetInfo.
                    if (mListener != null) mListener.onSelect(new PendingAddWidgetInfo(item.widgetInfo));
                });
                mContent.addView(row);
            }
        }
    }
}
