package com.welrovan.editlib;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The section title spans the row; each template takes one cell.
 */
final class TemplateSpanLookup extends GridLayoutManager.SpanSizeLookup {

    TemplateSpanLookup(EditInfoActivity activity) {
    }

    @Override
    public int getSpanSize(int position) {
        // Position 0 is the title; 4 has to equal the grid's span count.
        return position == 0 ? 4 : 1;
    }
}
