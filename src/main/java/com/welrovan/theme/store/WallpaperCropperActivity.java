/*
 * Lets the user crop an image to a wallpaper shape and apply it to the home screen, the lock
 * screen or both. onCreate loads the picture in one of two ways: it decodes a file from the
 * intent's data URI, or it fetches a WallpaperData image URL with Glide. The result is kept in
 * currentBitmap, and a crop mode is picked from the image's width-to-height ratio. Each mode sets
 * the crop frame's aspect from ScreenSize: one screen width, 1.1 widths or two widths. The set
 * button runs SetWallpaperTask, which reads the crop and mode on the UI thread, scales and applies
 * the crop in the background, and reports through ResultHandler with message 1001 for failure and
 * 1002 for success.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Toast;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.welrovan.android13.R;
import com.welrovan.cropper.CropImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

import model.WallpaperData;
import display.ScreenSize;
import target.ResourceTarget;
import transition.Transition;
import util.AppSettings;
import util.ToastHelper;
import util.WallpaperRepository;
import wallpaper.WallpaperSetter;

public class WallpaperCropperActivity extends Activity {
	private WallpaperManager wallpaperManager;
	private CropImageView cropImageView;
	private RadioGroup typeGroup;
	/**
	 * Set only on the file path; it stays null when the image comes from a URL, and it is the only
	 * bitmap recycled in onDestroy.
	 */
	private Bitmap sourceBitmap = null;
	private Uri dataUri ;
	private String imagePath;
	private ResultHandler handler;
	private WallpaperData wallpaperData;
	private RadioButton scrollRadio;
	private RadioButton staticScrollRadio;
	/**
	 * The bitmap shown in the crop view, whichever source it came from; the refresh button and the
	 * URL save path both read it.
	 */
	private Bitmap currentBitmap;
	private View infoView;
	/**
	 * True only under one specific package name; it turns on Glide preloading and a brand check in
	 * scaleBitmap.
	 */
	private boolean isWinnerLauncher;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		WallpaperRepository.init();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play_wallpaper_cropper_activity);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		ScreenSize.init(this);
		// If ScreenSize.init leaves a dimension at zero, the default display's metrics replace
		// only the values that are positive, so a zero can remain and is caught again after
		// loading.
		if (ScreenSize.width == 0 || ScreenSize.height == 0) {
			getResources().getDisplayMetrics();
			WindowManager windowManager = getWindowManager();
			if (windowManager != null) {
				Display display = windowManager.getDefaultDisplay();
				DisplayMetrics realMetrics = new DisplayMetrics();
				display.getMetrics(realMetrics);
				if (realMetrics.widthPixels > 0) {
					ScreenSize.width = realMetrics.widthPixels;
				}
				if (realMetrics.heightPixels > 0) {
					ScreenSize.height = realMetrics.heightPixels;
				}
			}
		}
		Window window = getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(0xFF3FAAEF);
		wallpaperManager = WallpaperManager.getInstance(this);
		cropImageView = findViewById(R.id.CropImageView);
		ImageView mImageView = findViewById(R.id.back);
		ImageView fresh = findViewById(R.id.fresh);
		TextView mTextView = findViewById(R.id.tv_set_wallpager_back);
		infoView = findViewById(R.id.wallpaper_info);
		infoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The decoded file's size is preferred, then the displayed bitmap's; with neither,
				// the tap does nothing.
				if (sourceBitmap != null) {
					ToastHelper.makeText(WallpaperCropperActivity.this, 0, "Wallpaper resolution: " + sourceBitmap.getWidth() + " x " + sourceBitmap.getHeight()).show();
				} else if (currentBitmap != null) {
					ToastHelper.makeText(WallpaperCropperActivity.this, 0, "Wallpaper resolution: " + currentBitmap.getWidth() + " x " + currentBitmap.getHeight()).show();
				}
			}
		});
		handler = new ResultHandler();
		dataUri = getIntent().getData();
		wallpaperData = (WallpaperData) getIntent().getSerializableExtra("wallpaper_data");
		// The URI path wins for decoding; when both the URI and the extra are absent, the crop
		// view gets no image here.
		if (dataUri != null){
			try {
				String strImagePath;
				if (TextUtils.equals("Xiaomi", Build.BRAND)){
					strImagePath = WallpaperRepository.getPathFromUri(this, dataUri);
				}else {
					strImagePath = WallpaperRepository.getPathFromUri(this, dataUri);
				}
				imagePath = strImagePath;

				// Below this ScreenSize.totalMemory threshold, the image is first measured with
				// inJustDecodeBounds and then decoded downsampled; otherwise it is decoded at full
				// size.
				if (ScreenSize.totalMemory < 1 * 1000 * 1000) {
					BitmapFactory.Options m = new BitmapFactory.Options();
					m.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(imagePath, m);
					int oWidth = m.outWidth;
					int oHeight = m.outHeight;
					int inSampleSize;
					if (oWidth <= ScreenSize.width && oHeight <= ScreenSize.height) {
						inSampleSize = 1;
					} else {
						// Example: a 4000x3000 image on a 1080x1920 screen gives 4000/1080 = 3 and
						// 3000/1920 = 1, so inSampleSize is 3, which BitmapFactory rounds down to
						// a power of two, 2.
						int widthSample = oWidth / ScreenSize.width;
						int heightSample = oHeight / ScreenSize.height;
						inSampleSize = Math.max(widthSample, heightSample);
					}
					m.inSampleSize = inSampleSize;
					m.inJustDecodeBounds = false;
					sourceBitmap = BitmapFactory.decodeFile(imagePath, m);
				} else {
					sourceBitmap = BitmapFactory.decodeFile(strImagePath);
				}
			} catch (OutOfMemoryError e) {
				// finish() only schedules closing, so the rest of onCreate still runs with
				// sourceBitmap null.
				e.printStackTrace();
				System.gc();
				sourceBitmap = null;
				finish();
			} catch (Exception e) {
				e.printStackTrace();
				sourceBitmap = null;
				finish();
			}
			if (sourceBitmap == null) {
				ToastHelper.makeText(getApplicationContext(), R.string.error_can_t_load_photo, 0)
						.show();
			}
			currentBitmap = sourceBitmap;
			cropImageView.setImageBitmap(currentBitmap);
		}
		isWinnerLauncher = "com.winner.launcher".equals(getPackageName());
		cropImageView.initCropOverlay();
		if (ScreenSize.width == 0 || ScreenSize.height == 0) {
			// Second zero check, made after the display-metrics fallback: the failure is reported
			// to analytics and the activity finishes, though the setup below still runs.
			MobclickAgent.reportError(this,
					"WallpaperCropper_width_height == 0 " + ScreenSize.width + " " + ScreenSize.height);
			finish();
			ToastHelper.makeText(getApplicationContext(), R.string.error_can_t_load_photo, 0)
					.show();
		}
		// 注意这个地方是double的宽度
		cropImageView.setAspectRatio(ScreenSize.width * 2, ScreenSize.height);
		cropImageView.applyAspectRatio();

		typeGroup = findViewById(R.id.croppertype);
		RadioButton staticType = findViewById(R.id.static_type);
		scrollRadio = findViewById(R.id.scroll_type);
		staticScrollRadio = findViewById(R.id.static_scroll_type);
		//自动识别图片为滚动还是静态
		if (sourceBitmap != null) {
			// Images narrower than about 2:3 get the 1.1-width static-scroll mode: 1080x1920 gives
			// 0.5625. Wider ones get the double-width scroll mode: 1920x1080 gives 1.78. The
			// listener is not yet registered, so the aspect is set directly here.
			float bitRatio = (float) sourceBitmap.getWidth() / (float) sourceBitmap.getHeight();
			if (bitRatio < 0.667f) {
				staticScrollRadio.setChecked(true);
				cropImageView.setAspectRatio((int) (ScreenSize.width * 1.1f), ScreenSize.height);
			} else {
				scrollRadio.setChecked(true);
				cropImageView.setAspectRatio(ScreenSize.width * 2, ScreenSize.height);
			}
		}
		RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
			@Override
			public  void onCheckedChanged(RadioGroup group, int checkedId) {
				boolean isInit = false;
				// If ScreenSize is still zero after a retry, the change is ignored and the frame
				// keeps its previous aspect.
				if (ScreenSize.width > 0 && ScreenSize.height > 0) {
					isInit = true;
				} else {
					ScreenSize.init(WallpaperCropperActivity.this);
					if (ScreenSize.width > 0 && ScreenSize.height > 0) {
						isInit = true;
					}
				}
				if (!isInit) {
					return;
				}

				// static_type is reached only by the user's choice; auto-detection never selects
				// it.
				if (checkedId == R.id.static_type) {
					cropImageView.setAspectRatio(ScreenSize.width, ScreenSize.height);
				} else if (checkedId == R.id.static_scroll_type) {
					cropImageView.setAspectRatio((int) (ScreenSize.width * 1.1f), ScreenSize.height);
				} else if (checkedId == R.id.scroll_type) {
					cropImageView.setAspectRatio(ScreenSize.width * 2, ScreenSize.height);
				}
			}
		};
		
		typeGroup.setOnCheckedChangeListener(checkedChangeListener);
		View.OnClickListener setClickListener = new View.OnClickListener() {
			public void onClick(View v) {
				// The dialog maps item 0 to the home screen, item 1 to the lock screen and any
				// other item to 3, which is FLAG_SYSTEM | FLAG_LOCK (1 | 2). Without the setting,
				// only the home screen is set.
				if (AppSettings.canChooseWallpaperTarget()) {
					new AlertDialog.Builder(WallpaperCropperActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle(R.string.wallpaper_instructions)
							.setItems(R.array.which_wallpaper_options, new DialogInterface.OnClickListener() {
								public final void onClick(DialogInterface dialog, int which) {
									int setWhich;
									if (which == 0) {
										setWhich = WallpaperManager.FLAG_SYSTEM;
									} else if (which == 1) {
										setWhich = WallpaperManager.FLAG_LOCK;
									} else {
										setWhich = 3;
									}
									SetWallpaperTask setWallpaperTask = new SetWallpaperTask(WallpaperCropperActivity.this, setWhich);
									// Each tap starts its own task on the shared pool, so repeated
									// taps run at the same time.
									setWallpaperTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
								}
							}).show();
				} else {
					new SetWallpaperTask(WallpaperCropperActivity.this, WallpaperManager.FLAG_SYSTEM).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
				}
			}
		};
		findViewById(R.id.wallpaperset).setOnClickListener(setClickListener);
		View.OnClickListener finishClickListener = new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		};
		mImageView.setOnClickListener(finishClickListener);
		mTextView.setOnClickListener(finishClickListener);
		View.OnClickListener saveClickListener = new View.OnClickListener() {
			public void onClick(View v) {
				// 回复到原图的区域
				cropImageView.setImageBitmap(currentBitmap);
			}
		};
		// Resets the crop view to the whole image: the decoded file or the Glide-loaded bitmap.
		fresh.setOnClickListener(saveClickListener);

		// URL path: the spinner shows until the bitmap arrives. Overriding with Integer.MIN_VALUE,
		// Glide's original-size value, keeps the image unscaled.
		if (wallpaperData != null) {
			if (isWinnerLauncher) {
				Glide.with(this).load(wallpaperData.imageUrl).preload();
			}
			findViewById(R.id.progressBar1).setVisibility(View.VISIBLE);
			Glide.with(this).load(wallpaperData.imageUrl).override(
					Integer.MIN_VALUE, Integer.MIN_VALUE)
					.into(new ResourceTarget<Drawable>() {


				@Override
				public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
					final Drawable drawable = (Drawable) resource;
					// Any drawable that is not a BitmapDrawable is ignored.
					if (drawable instanceof BitmapDrawable) {
						Bitmap loadedBitmap = ((BitmapDrawable) drawable).getBitmap();
						if (loadedBitmap != null) {
							float bitRatio = (float) loadedBitmap.getWidth() / (float) loadedBitmap.getHeight();
							// The listener is registered by now, so checking a radio button also
							// updates the crop aspect through onCheckedChanged.
							if (bitRatio < 0.667f) {
								staticScrollRadio.setChecked(true);
							} else {
								scrollRadio.setChecked(true);
							}
							currentBitmap = loadedBitmap;
							cropImageView.setImageBitmap(currentBitmap);
							hideProgress(WallpaperCropperActivity.this);
						} else {
							finish();
							ToastHelper.makeText(WallpaperCropperActivity.this, 1, "Ooops! Time Out,try agian please!").show();
						}
					}
				}

				@Override
				public void onLoadCleared(@Nullable Drawable placeholder) {
				}
			});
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
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the decoded file bitmap is recycled; a Glide-loaded currentBitmap is not recycled
		// here.
		if (sourceBitmap != null) {
			if (!sourceBitmap.isRecycled()) {
				sourceBitmap.recycle();
				sourceBitmap = null;
			}
		}
		System.gc();
	}
	
	/**
	 * Scales the crop so its height equals ScreenSize.height and its aspect is kept. On a
	 * 1920-tall screen, a 4320x3840 crop gives scale 2 and becomes 2160x1920. The width is rounded
	 * and the height truncated; null input returns null.
	 */
	public final Bitmap scaleBitmap(Bitmap srcBitmap) {
		if (srcBitmap == null)
			return null;
		float scale = 1.0f;
		float scaleHeight = 1.0F * srcBitmap.getHeight();
		float wallpaperDraw = 1.0F * ScreenSize.height;
		scale = scaleHeight / wallpaperDraw;
		String model = Build.BRAND;
		if (isWinnerLauncher && (model.equalsIgnoreCase("huawei")
				|| model.equalsIgnoreCase("honor"))) {
			Bitmap.createScaledBitmap(srcBitmap, ScreenSize.width, (int) (srcBitmap.getHeight() / scale), false);
		}
		return Bitmap.createScaledBitmap(srcBitmap, Math.round(srcBitmap.getWidth() / scale),
				(int) (srcBitmap.getHeight() / scale), false);
	}
	
	public boolean onCreateOptionsMenu(Menu menu) {
		if (getActionBar() != null) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
			getActionBar().setDisplayShowHomeEnabled(false);
		}
		return super.onCreateOptionsMenu(menu);
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar's home arrow behaves like the back button.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Created in onCreate on the main thread, so messages sent from the background task are
	 * handled on the UI thread. 1001 hides the spinner and shows a failure toast; 1002 only shows
	 * a success toast.
	 */
	final class ResultHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1001) {
				((ProgressBar) WallpaperCropperActivity.this
						.findViewById(R.id.progressBar1)).setVisibility(View.INVISIBLE);
				ToastHelper
						.makeText(getApplicationContext(), R.string.error_set_wallpaper_fail, Toast.LENGTH_SHORT)
						.show();
			}
			if (msg.what == 1002) {
				ToastHelper.makeText(getApplicationContext(), R.string.set_wallpaper_success, 1)
						.show();
			}
			super.handleMessage(msg);
		}
	}
	
	/**
	 * The crop and mode are captured in onPreExecute, the wallpaper is applied in doInBackground,
	 * and the spinner is hidden in onPostExecute whatever the outcome.
	 */
	final class SetWallpaperTask extends AsyncTask<Void, Void, Boolean> {
		public SetWallpaperTask(WallpaperCropperActivity context, int which) {
			this.context = context;
			setTarget = which;
		}
		
		/**
		 * The mode chosen earlier sets the suggested size: on a 1080-wide screen the width is
		 * 1080, 1188 or 2160. With no checked id (-1), no size is suggested and the suggestion is
		 * null.
		 */
		protected Boolean doInBackground(Void... v) {
			Boolean isSuccess = Boolean.FALSE;
			try {
              PointF suggestion;
              if (checkedId == R.id.static_type) {
                  suggestion = new PointF(ScreenSize.width, ScreenSize.height);
                  wallpaperManager.suggestDesiredDimensions(ScreenSize.width,
                          ScreenSize.height);
                  WallpaperSetter.prepare(getApplicationContext());
              } else if (checkedId == R.id.static_scroll_type) {
                  suggestion = new PointF(ScreenSize.width * 1.1f, ScreenSize.height);
                  wallpaperManager.suggestDesiredDimensions((int) (ScreenSize.width * 1.1f),
                          ScreenSize.height);
                  WallpaperSetter.prepare(getApplicationContext());
              } else if (checkedId == R.id.scroll_type) {
                  suggestion = new PointF(ScreenSize.width * 2, ScreenSize.height);
                  wallpaperManager.suggestDesiredDimensions(ScreenSize.width * 2,
                          ScreenSize.height);
                  WallpaperSetter.prepare(getApplicationContext());
              } else {
                  suggestion = null;
              }
				// If onPreExecute could not read the crop, resultBitmap is null and stays null
				// here.
				resultBitmap = scaleBitmap(resultBitmap);
				// For target 3, the bitmap goes to the plain setBitmap call and then to
				// WallpaperSetter with the lock flag.
				if (setTarget == (WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK)) {
					wallpaperManager.setBitmap(resultBitmap);
                    WallpaperSetter.setWallpaper(
                            context, resultBitmap, suggestion,
                            WallpaperManager.FLAG_LOCK);
				}else {
					if (setTarget == WallpaperManager.FLAG_SYSTEM) {
						// Home screen only: no visible crop hint and backup allowed. Lock-only
						// goes through WallpaperSetter.
						wallpaperManager.setBitmap(resultBitmap, null, true, WallpaperManager.FLAG_SYSTEM);
					} else {
						WallpaperSetter.setWallpaper(
								context, resultBitmap, suggestion,
								setTarget);
					}
				}

				// Success is reported before the source is saved, so an error while saving can
				// send 1001 after the success toast.
				if (handler != null) {
					handler.sendEmptyMessage(1002);
				}
				// The saved copy is the uncropped source: the URI's content, or else currentBitmap
				// under the wallpaper's name.
				if (dataUri != null) {
					WallpaperSetActivity.saveWallpaperFromUri(WallpaperCropperActivity.this, dataUri);
				} else if (wallpaperData != null) {
					WallpaperSetActivity.saveBitmap(currentBitmap, wallpaperData.name);
				}
				isSuccess = Boolean.TRUE;
			} catch (OutOfMemoryError e) {
				System.gc();
				e.printStackTrace();
				handler.sendEmptyMessage(1001);
			} catch (IOException e) {
				e.printStackTrace();
				handler.sendEmptyMessage(1001);
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(1001);
			}
			return isSuccess;
		}
		
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			progressBar.setVisibility(View.INVISIBLE);
		}
		
		protected void onPreExecute() {
			super.onPreExecute();
			
			// Runs on the UI thread, so the crop view and radio group are read here, not in
			// doInBackground. An exception leaves resultBitmap null and checkedId -1.
			progressBar = ((ProgressBar) WallpaperCropperActivity.this
					.findViewById(R.id.progressBar1));
			progressBar.setVisibility(View.VISIBLE);
			try {
				resultBitmap = cropImageView.getCroppedImage();
				checkedId = typeGroup.getCheckedRadioButtonId();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		Bitmap resultBitmap = null;
		public Context context;
		public int setTarget;
		int checkedId = -1;
		ProgressBar progressBar;
	}

	/**
	 * GONE removes the spinner from the layout, unlike the INVISIBLE used after setting.
	 */
	static void hideProgress(WallpaperCropperActivity activity) {
		activity.findViewById(R.id.progressBar1).setVisibility(View.GONE);
	}
}
