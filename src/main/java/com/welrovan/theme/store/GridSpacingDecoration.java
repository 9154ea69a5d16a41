package com.welrovan.theme.store;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An even gap of 4 dp around the cells of the latest wallpapers' grid.
 */
final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    GridSpacingDecoration(WallpaperLatestView view) {
        // 4 dp in pixels, rounded once: 4 at density 1, 11 at 2.75.
        spacing = Math.round(4 * view.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every side gets the gap, so two neighbouring cells are 8 dp apart, twice the outer edge.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
