/*
 * Shows a plain text list of the category names found in the cached wallpaper catalogue, each name
 * once, in the order it first appears. onCreate builds the list and fills it through update. A tap
 * opens the category's grid screen with the tapped name.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import model.WallpaperData;
import util.WallpaperRepository;

/**
 * The categories page: the categories of the cached catalogue in their first order; a tap opens the category's grid.
 */
public class WallpaperCategoryView extends TabView implements AdapterView.OnItemClickListener {
    private final ArrayList<String> categories = new ArrayList<>();
    /**
     * The adapter is created in onCreate, so update must not run before it.
     */
    private ArrayAdapter<String> adapter;

    public WallpaperCategoryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onCreate() {
        ListView list = new ListView(getContext());
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, categories);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        addView(list);
        // The first fill happens here, so the list shows the cached categories as soon as the page
        // is created.
        update();
    }

    @Override
    public void update() {
        // The list is rebuilt from scratch; with no cached text the list stays empty and the
        // adapter is still notified.
        categories.clear();
        String json = WallpaperRepository.getCachedData();
        if (!TextUtils.isEmpty(json)) {
            for (WallpaperData data : WallpaperRepository.parseWallpapers(json)) {
                // Empty names are skipped, and contains keeps the first occurrence; for items in
                // A, B, A, C order the list becomes A, B, C.
                if (!TextUtils.isEmpty(data.category) && !categories.contains(data.category)) {
                    categories.add(data.category);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getContext(), WallpaperEachCategoryActivity.class);
        // Only the category name is sent, under the "wallpaper_data" key, and the position indexes
        // the same list the adapter shows.
        intent.putExtra("wallpaper_data", categories.get(position));
        getContext().startActivity(intent);
    }
}
