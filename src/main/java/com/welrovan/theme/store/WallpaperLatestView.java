/*
 * A tab page that lists only wallpapers flagged isLatest, in a two-column grid. The list is loaded
 * from WallpaperRepository's cached string on the first onStart and again on each update. Each
 * load binds a new WallpaperLatestAdapter and layout manager to the RecyclerView found in
 * onCreate, so onCreate must run before either.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.android13.R;

import java.util.ArrayList;
import java.util.Iterator;

import adapter.WallpaperLatestAdapter;
import model.WallpaperData;
import util.WallpaperRepository;

public class WallpaperLatestView  extends TabView implements AdapterView.OnItemClickListener {
	/**
	 * True until the first onStart loads. onDestroy also clears it, so a later onStart does not
	 * reload.
	 */
	private boolean loadPending = true;
	private Activity activity;
	private RecyclerView recyclerView;
	private WallpaperLatestAdapter adapter;
	private ArrayList wallpapers = new ArrayList();
	
	@Override
	public void update() {
		loadWallpapers();
		bindAdapter();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	public WallpaperLatestView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public WallpaperLatestView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		activity = (Activity) context;
		LayoutInflater.from(activity).inflate(R.layout.wallpaper_latest_view_list, this, true);
	}

	private void bindAdapter() {
		// A new adapter is built on every call, so update's notifyDataSetChanged acts on this
		// fresh one.
		adapter = new WallpaperLatestAdapter(activity, wallpapers);
		recyclerView.setLayoutManager(new GridLayoutManager(activity, 2, LinearLayoutManager.VERTICAL, false));
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void onCreate() {
		recyclerView = findViewById(R.id.wallpaper_item_rv);
		recyclerView.addItemDecoration(new GridSpacingDecoration(this));
	}

	@Override
	public void onStart() {
		if (loadPending) {
			loadWallpapers();
			bindAdapter();
			loadPending = false;
		}
	}

	@Override
	public void onDestroy() {
		loadPending = false;
		wallpapers.clear();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Even positions (0, 2, 4…) are disabled on click; odd ones are left alone.
		if (position % 2 == 0) {
			view.setClickable(false);
			view.setEnabled(false);
		}
	}

	private void loadWallpapers() {
		// Cleared first, so a missing or empty cache leaves an empty list.
		wallpapers.clear();
		String loadedKey = WallpaperRepository.getCachedData();
		if (TextUtils.isEmpty(loadedKey))
			return;
		ArrayList<WallpaperData> wallpaperDatas = WallpaperRepository.parseWallpapers(loadedKey);
		wallpapers.addAll(wallpaperDatas);
		Iterator iterator = wallpapers.iterator();
		while (iterator.hasNext()) {
			if (((WallpaperData) iterator.next()).isLatest == false) {
				iterator.remove();
			}
		}
		
	}
}
