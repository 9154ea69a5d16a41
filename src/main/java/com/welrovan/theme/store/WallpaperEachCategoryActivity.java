/*
 * Shows a grid of the wallpapers in one category, named by the "wallpaper_data" string extra.
 * Wallpapers are parsed from WallpaperRepository's cached data string and kept when their category
 * matches, ignoring case. The same list instance is given to WallpaperGridAdapter and refilled in
 * place. A receiver for the online-wallpaper action is registered in onCreate and removed in
 * onDestroy. Tapping a cell opens the cropper or the plain setter with that cell's wallpaper.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrovan.android13.R;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import adapter.WallpaperGridAdapter;
import model.WallpaperData;
import network.NetworkUtils;
import util.ToastHelper;
import util.WallpaperRepository;

public class WallpaperEachCategoryActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener{
	private TextView titleText;
	private LinearLayout finishButton;
	private GridView photoGrid;
	WallpaperGridAdapter adapter;
	public static final int defaultCode = 0;
	private String loadedKey;
	private ProgressDialog loadingDialog;
	/**
	 * Created on the main thread; it carries the refresh timeout and is emptied in onDestroy.
	 */
	Handler handler = new Handler();

	private BroadcastReceiver onlineReceiver;
	ArrayList<WallpaperData> wallpapers;
	private String categoryName;

	/**
	 * Does nothing when no dialog has been created.
	 */
	static void dismissLoadingDialog(WallpaperEachCategoryActivity activity) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		WallpaperRepository.init();
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallpaper_each_category_activity);
		
		Window window = getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(getResources().getColor(R.color.colorAccent));
		
		ImageView titleIcon = findViewById(R.id.wallpaper_each_category_title_icon);
		finishButton = findViewById(R.id.finish_icon);
		titleText = findViewById(R.id.wallpaper_each_category_title_text);
		photoGrid = findViewById(R.id.photo_grid);
		// Must be set before loadWallpapers, whose filter trims it.
		categoryName = (String) getIntent().getSerializableExtra("wallpaper_data");
		titleText.setText(categoryName);
		loadWallpapers();
		photoGrid.setOnItemClickListener(this);
		finishButton.setOnClickListener(this);
		
		if (adapter != null) {
			adapter.release();
		}
		adapter = new WallpaperGridAdapter(this, wallpapers);
		photoGrid.setAdapter(adapter);
		onlineReceiver = new OnlineWallpaperReceiver(this);
		// Registered only here; onDestroy's unregister relies on this pairing.
		registerReceiver(onlineReceiver, new IntentFilter("com.welrovan.theme_WALLPAPER_ONLINE_ACTION"));
	}
	
	/**
	 * Clears and refills the list. With no cached string the list stays empty and loadedKey stays
	 * null, which refresh reads as nothing loaded yet. Example: category "Nature " keeps entries
	 * whose category is "nature".
	 */
	private void loadWallpapers() {
		if (wallpapers != null) {
			wallpapers.clear();
		} else {
			wallpapers = new ArrayList<WallpaperData>();
		}
		loadedKey = null;
		loadedKey = WallpaperRepository.getCachedData();
		if (loadedKey != null && loadedKey.length() != 0) {
			// Filled in place, so the adapter's list stays this one after a reload.
			wallpapers.addAll(WallpaperRepository.parseWallpapers(loadedKey));

			Iterator<WallpaperData> iterator = wallpapers.iterator();
			while (iterator.hasNext()) {
				WallpaperData next = iterator.next();
				if (!next.category.equalsIgnoreCase(categoryName.trim())) {
					iterator.remove();
				}
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.finish_icon: {
			finish();
		}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// The static useCropper flag picks the target screen. The cell view's tag is passed on as
		// the wallpaper_data extra, which the cropper casts to WallpaperData.
		intent.setClass(this, WallpaperTabActivity.useCropper ? WallpaperCropperActivity.class : WallpaperSetActivity.class);
		intent.putExtra("wallpaper_data", (Serializable) view.getTag());
		startActivityForResult(intent, 1);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A pending load timeout and its dialog go with the screen.
		handler.removeCallbacksAndMessages(null);
		dismissLoadingDialog(this);

		// Order matches setup: the list is cleared and the adapter released, then the receiver
		// from onCreate is unregistered.
		wallpapers.clear();
		adapter.release();
		unregisterReceiver(onlineReceiver);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every path ends in the superclass call except RESULT_OK with null data, which returns
		// early.
		if (resultCode != RESULT_OK) {
			super.onActivityResult(requestCode, resultCode, data);
			return;
		}
		if (data == null)
			return;
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	public void refresh() {
		// The dialog is created only on a first, empty load: no dialog yet, nothing cached and an
		// empty list, with the network up. A RefreshTimeoutTask is posted for 10,000 ms.
		if (loadingDialog == null && loadedKey == null && wallpapers.size() == 0) {
			if (!NetworkUtils.isNetworkAvailable()) {
				ToastHelper
						.makeText(this, 0, "Network is not available, please check")
						.show();
			} else {
				loadingDialog = new ProgressDialog(this);
				loadingDialog.setMessage("Loading...");
				loadingDialog.show();
				handler.postDelayed(new RefreshTimeoutTask(this), 10000);
			}
		}
		loadWallpapers();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		// Once a cached string exists, a showing dialog is dismissed. loadingDialog is never reset
		// to null, so later refreshes never create another.
		if (loadingDialog != null && loadingDialog.isShowing()
				&& loadedKey != null) {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
