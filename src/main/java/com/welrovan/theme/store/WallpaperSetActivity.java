/*
 * Lets the user preview one wallpaper image, scale it with a slide control, and set it as the
 * system wallpaper on a background task. The image comes from an intent data URI, which is decoded
 * here with subsampling, or from a serialized WallpaperData extra, whose thumbnail and full image
 * are loaded with Glide while a download progress callback posts updates to the UI thread. Tapping
 * set starts SetWallpaperTask, which takes the bitmap currently shown in the image view, scales
 * it, applies it, and then stores a local copy through saveWallpaperFromUri or saveBitmap. Results
 * reach the UI thread through MessageHandler as toasts.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welrovan.android13.R;
import com.welrovan.theme.store.progress.MyProgressBar;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import app.blur.WallpaperBlurManager;
import launcher.LauncherUtils;
import display.ScreenSize;
import download.ResourceCallback;
import download.ResourceLoader;
import model.WallpaperData;
import request.LoadListener;
import target.ImageTarget;
import util.ActivityCleaner;
import util.AppSettings;
import util.ToastHelper;
import util.WallpaperRepository;
import wallpaper.WallpaperSetter;

/**
 * The slide button and the image view are linked in both directions: setImageScale turns a slider
 * progress into an image scale, and setSlideProgress moves the slider.
 */
public class WallpaperSetActivity extends Activity implements SlideButton.OnSlideListener, ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener, TransformSetImageView.OnScaleListener {
    public static final int INITIAL_INDEX = 0;
    /**
     * MessageHandler handles this code by hiding the waiting view and showing a failure toast.
     */
    private static final int MSG_ERROR = 1001;
    /**
     * MessageHandler handles this code by showing a success toast; the waiting view is hidden by
     * SetWallpaperTask.onPostExecute.
     */
    private static final int MSG_FINISH = 1002;

    /**
     * Created in onCreate on the main thread, so messages sent from doInBackground are handled on
     * that thread, where views may be touched.
     */
    private MessageHandler messageHandler;
    /**
     * Either source can arrive in the intent; the edit button keeps only one of them, and
     * wallpaperData takes precedence.
     */
    private Uri wallpaperUri;
    private WallpaperData wallpaperData;
    private TransformSetImageView wallpaperImageView;

    private SlideButton slideButton;
    private String imagePath;
    private FrameLayout contentLayout;

    /**
     * Visible while the remote full image loads; hidden on the URI route and when Glide reports
     * success, and left showing if the load fails.
     */
    MyProgressBar progressBar;

    /**
     * Writes bmp as a quality-100 JPEG named name + ".jpg" in the repository wallpaper directory,
     * then stores a PNG copy named name + ".png". Only the last directory level is created, so its
     * parent must already exist; when the file can't be opened, nothing is written. IOException
     * from flush or close reaches the caller.
     */
    public static void saveBitmap(Bitmap bmp, String name) throws IOException {
        FileOutputStream fos = null;
        File dir = new File(WallpaperRepository.wallpaperDir);
        if (!dir.exists()) {
            dir.mkdir();
        }
        String fileName = name + ".jpg";
        File file = new File(dir, fileName);
        try {
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            if (fos != null) {
                fos.flush();
                fos.close();
            }
        }

        Bitmap bitmap = WallpaperRepository.decodeBitmap(file.getPath());
        String pngfile = name + ".png";
        WallpaperRepository.saveBitmap(bitmap, pngfile, true);

    }

    /**
     * Copies the image behind uri into the wallpaper directory under its source file name, then
     * saves a PNG named from the base name. It returns early on a null uri, an unresolved path, or
     * an existing file of that name, so each source file name is stored only once.
     */
    public static void saveWallpaperFromUri(Activity activity, Uri uri) {
        if (uri == null) return;

        String path;
        if (TextUtils.equals("Xiaomi", android.os.Build.BRAND)) {
            path = WallpaperRepository.getPathFromUri(activity, uri);
        } else {
            path = WallpaperRepository.getPathFromUri(activity, uri);
        }
        if (path == null) {
            return;
        }
        // For example, "/sdcard/Pictures/sea.jpg" gives baseName "sea" and fileName "/sea.jpg"; a name
        // without a '.' is taken whole. The leading slash kept in fileName is the separator when it
        // is appended to wallpaperDir.
        int dot = path.lastIndexOf(".");
        String baseName = path.substring(path.lastIndexOf("/") + 1, dot > path.lastIndexOf("/") ? dot : path.length());
        String fileName = path.substring(path.lastIndexOf("/"));

        // The existence check compares names only, so a different image whose file name matches an
        // earlier one is not saved.
        File file0 = new File(WallpaperRepository.wallpaperDir + fileName);
        if (file0.exists()) {
            return;
        }

        // Decoded from the resolved local path rather than from the stream opened below, so the
        // PNG is saved even when the byte copy fails.
        Bitmap bitmap = WallpaperRepository.decodeBitmap(path);

        // open the source stream for content, file, asset or http uris
        String scheme = uri.getScheme();
        InputStream source = null;
        HttpURLConnection sourceConnection = null;
        // Schemes other than content, file and http, such as https, leave source null, and no byte
        // copy is made.
        if ("content".equals(scheme)) {
            try {
                source = activity.getContentResolver().openInputStream(uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("file".equals(scheme)) {
            List<String> pathSegments = uri.getPathSegments();
            if (pathSegments != null && pathSegments.size() > 1
                    && "android_asset".equals(pathSegments.get(0))) {
                AssetManager assets = activity.getAssets();
                StringBuilder builder = new StringBuilder();
                for (int i = 1; i < pathSegments.size(); i++) {
                    if (i > 1) {
                        builder.append("/");
                    }
                    builder.append(pathSegments.get(i));
                }
                try {
                    source = assets.open(builder.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    source = new FileInputStream(new File(uri.getPath()));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else if ("http".equals(scheme)) {
            try {
                sourceConnection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                sourceConnection.setDoInput(true);
                // Only the connect timeout is set (6 seconds); reads have no timeout of their own.
                sourceConnection.setConnectTimeout(6000);
                sourceConnection.connect();
                source = sourceConnection.getInputStream();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Holds the stream and the connection together so that both can be released after the
        // copy.
        Pair<InputStream, HttpURLConnection> pair = new Pair<>(source, sourceConnection);
        InputStream is = pair.first;
        FileOutputStream fos = null;
        try {
            File file = new File(WallpaperRepository.wallpaperDir + fileName);
            // Without a source nothing is written, so a later save tries again.
            if (!file.exists() && is != null) {
                fos = new FileOutputStream(file);

                // Copies in 2048-byte chunks; the loop ends when read returns 0 or -1.
                byte[] buf = new byte[2048];
                int len;
                while ((len = is.read(buf)) > 0) {
                    fos.write(buf, 0, len);
                }
                fos.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // These run even when the copy throws, so neither stream stays open.
            LauncherUtils.closeQuietly(fos);
            LauncherUtils.closeQuietly(is);
        }

        // Disconnected only after its input stream has been closed above.
        HttpURLConnection connection = pair.second;
        if (connection != null) {
            connection.disconnect();
        }

        // For example, a source "/sdcard/Pictures/sea.jpg" gives "sea.png".
        String pngfile = baseName + ".png";
        WallpaperRepository.saveBitmap(bitmap, pngfile, false);

    }

    @Override
    public final void setSlideProgress(float progress) {
        this.slideButton.setProgress(progress);
    }

    @Override
    public final void setImageScale(int progress) {
        if (this.wallpaperImageView != null) {
            this.wallpaperImageView.setScale(((float) progress) / ((float) this.slideButton.maxProgress));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A RESULT_OK that arrives with a null intent is not passed to super; every other
        // result is.
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                super.onActivityResult(requestCode, resultCode, intent);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.wallpaperset) {

            // Dialog choice 0 maps to target mode 1, choice 1 to mode 2, and any other choice to
            // mode 3, which doInBackground applies as both 1 and 2. Without the dialog, mode 1 is
            // used.
            if (AppSettings.canChooseWallpaperTarget()) {
                new AlertDialog.Builder(WallpaperSetActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle(R.string.wallpaper_instructions).setItems(R.array.which_wallpaper_options, new DialogInterface.OnClickListener() {
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        int c12;
                        if (i == 0) {
                            c12 = 1;
                        } else if (i == 1) {
                            c12 = 2;
                        } else {
                            c12 = 3;
                        }

                        // THREAD_POOL_EXECUTOR lets this task run in parallel with other
                        // AsyncTasks instead of queuing behind them.
                        new SetWallpaperTask(WallpaperSetActivity.this, c12).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    }
                }).show();
            } else {
                new SetWallpaperTask(WallpaperSetActivity.this, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
        } else if (id == R.id.back) {
            finish();
        } else if (id == R.id.edit) {
            Intent intent = new Intent(this, WallpaperCropperActivity.class);
            // Exactly one source goes to the cropper: a non-null wallpaperData clears
            // wallpaperUri, so the URI branch below is then skipped.
            if (this.wallpaperData != null) {
                intent.putExtra("wallpaper_data", this.wallpaperData);
                this.wallpaperUri = null;
            }
            if (this.wallpaperUri != null) {
                intent.setData(this.wallpaperUri);
                this.wallpaperData = null;
            }
            // The result comes back through onActivityResult, which only forwards it to super.
            startActivityForResult(intent, 1);
        }
    }

    protected final void onCreate(Bundle bundle) {
        // Runs before super.onCreate, so the repository is ready before any view or loader here
        // uses it.
        WallpaperRepository.init();
        super.onCreate(bundle);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Short-edges cutout mode is applied only on API 28 (P) and later; on older versions the
        // attributes are written back unchanged.
        if (AppSettings.hasCutoutSupport) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            window.setAttributes(attributes);
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // The two translucent flags added first are removed again here.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);

        // On one specific device model the translucent bar flags are added back after being
        // cleared above.
        if (TextUtils.equals("HUAWEI TAG-AL00", android.os.Build.MODEL)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        setContentView(R.layout.set_wallpaper_activity);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        WallpaperManager.getInstance(this);
        this.wallpaperImageView = findViewById(R.id.set_wallpaper_largeImageview);
        ImageView backButton = findViewById(R.id.back);
        ImageView editButton = findViewById(R.id.edit);
        this.progressBar = findViewById(R.id.progressBar1);
        this.slideButton = findViewById(R.id.slide_button);

        // The layout extends under the status bar because of LAYOUT_FULLSCREEN, so the action bar
        // is pushed down by the status bar height.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) findViewById(androidx.transition.R.id.action_bar).getLayoutParams();
        layoutParams.topMargin = AppSettings.getStatusBarHeight(this);

        this.messageHandler = new MessageHandler();
        // Both sources are read, and when both are present both load routes below run.
        this.wallpaperUri = getIntent().getData();
        this.wallpaperData = (WallpaperData) getIntent().getSerializableExtra("wallpaper_data");

        if (this.wallpaperUri != null) {
            try {
                // The local URI needs no download, so any visible progress bar is hidden.
                if (this.progressBar.getVisibility() == View.VISIBLE) {
                    this.progressBar.setVisibility(View.GONE);
                }

                if (TextUtils.equals("Xiaomi", android.os.Build.BRAND)) {
                    imagePath = WallpaperRepository.getPathFromUri(this, wallpaperUri);
                } else {
                    imagePath = WallpaperRepository.getPathFromUri(this, wallpaperUri);
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                // This first decode reads only the image dimensions, without allocating pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, options);

                int imgWidth = options.outWidth;
                int imgHeight = options.outHeight;

                // With a 1080x1920 screen, reqWidth is 2160; a 4320x3840 image gives
                // max(4320/2160, 3840/1920) = 2, and a 2500x1000 image gives max(1, 0) = 1.
                // Integer division means an image slightly over the limit still gets 1.
                int reqWidth = ScreenSize.width * 2;
                if (imgWidth > reqWidth || imgHeight > ScreenSize.height) {
                    options.inSampleSize = Math.max(imgWidth / reqWidth, imgHeight / ScreenSize.height);
                } else {
                    options.inSampleSize = 1;
                }

                options.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
                // When decoding by path gives null, the image is read through the content
                // resolver's file descriptor at full size with no options; any failure there is
                // ignored and the view stays empty.
                if (bitmap == null) {
                    try (ParcelFileDescriptor descriptor = getContentResolver().openFileDescriptor(wallpaperUri, "r")) {
                        FileDescriptor fileDescriptor = descriptor.getFileDescriptor();
                        bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, null);
                    } catch (Exception e) {
                    }
                }
                if (bitmap != null) {
                    this.wallpaperImageView.setImageBitmap(bitmap);
                }
            } catch (OutOfMemoryError e2) {
                e2.printStackTrace();
                System.gc();
                finish();
            } catch (Exception e3) {
                e3.printStackTrace();
                finish();
            }
        }

        if (this.wallpaperData != null) {
            // show progress bar
            if (progressBar.getVisibility() == View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
            }

            // The thumbnail fills the view first, and the full image below replaces it when it
            // arrives.
            if (!TextUtils.isEmpty(wallpaperData.thumbnailUrl)) {
                com.bumptech.glide.Glide.with(this).load(wallpaperData.thumbnailUrl).into(wallpaperImageView);
            }


            // The callback is keyed by imageUrl and removed with the same key in onDestroy.
            ResourceLoader.addProgressListener(wallpaperData.imageUrl, new ResourceCallback() {

                @Override
                public final void onProgress(int progres) {
                    // Posted with runOnUiThread so that the progress update runs on the UI thread.
                    runOnUiThread(new ProgressUpdateRunnable(WallpaperSetActivity.this, progres));
                }

            });

            com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(this)
                    .load(wallpaperData.imageUrl);
            // Integer.MIN_VALUE equals Glide's SIZE_ORIGINAL, so the full image is loaded
            // unscaled; SetWallpaperTask later reads that bitmap back from the view.
            requestBuilder.override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .listener(new LoadListener<Drawable>() {

                        @Override
                        public final void onLoadSucceeded(Object resource) {
                            progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public final void onLoadFailed() {
                        }

                    }).into(new ImageTarget(wallpaperImageView).getImageView());

        }

        findViewById(R.id.wallpaperset).setOnClickListener(this);
        backButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        this.wallpaperImageView.setOnScaleListener(this);
        this.slideButton.setOnSlideListener(this);

        contentLayout = findViewById(android.R.id.content);
        contentLayout.post(new Runnable() {
            public final void run() {
                int index = WallpaperSetActivity.INITIAL_INDEX;
                WallpaperSetActivity.this.getClass();
            }
        });
        // Paired with the removal in onDestroy; contentLayout must have been set here, or
        // onDestroy fails.
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);

    }

    /**
     * Undoes the registrations made in onCreate: the layout listener and the progress callback for
     * the same imageUrl.
     */
    protected final void onDestroy() {
        super.onDestroy();

        this.contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        if (this.wallpaperData != null) {
            ResourceLoader.removeProgressListener(this.wallpaperData.imageUrl);
        }

        ActivityCleaner.afterDestroy(this);
        System.gc();
    }

    public final void onGlobalLayout() {
    }

    protected final void onPause() {
        super.onPause();
        // Pauses the analytics session started in onResume.
        MobclickAgent.onPause(this);
    }

    protected final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    final class MessageHandler extends Handler {
        public final void handleMessage(Message message) {
            if (message.what == MSG_ERROR) {
                findViewById(R.id.watting).setVisibility(View.INVISIBLE);

                ToastHelper.makeText(getApplicationContext(), R.string.error_set_wallpaper_fail, 0).show();
            }
            if (message.what == MSG_FINISH) {
                ToastHelper.makeText(getApplicationContext(), R.string.set_wallpaper_success, 1).show();
            }
            super.handleMessage(message);
        }
    }

    /**
     * Reads the shown bitmap on the UI thread in onPreExecute, scales it and sets the wallpaper in
     * doInBackground, and hides the waiting view in onPostExecute. targetMode 3 sets both modes 1
     * and 2.
     */
    final class SetWallpaperTask extends AsyncTask<Void, Void, Boolean> {
        public Context context;
        public int targetMode;
        Bitmap bitmap = null;

        @Override
        protected final Boolean doInBackground(Void... params) {
            WallpaperSetActivity wallpaperSetActivity = WallpaperSetActivity.this;
            try {
                // Twice the screen width by the screen height; a 1080x1920 screen gives 2160x1920.
                PointF size = new PointF(ScreenSize.width * 2, ScreenSize.height);
                Bitmap scaled = WallpaperSetter.scaleBitmap(this.bitmap, size);

                WallpaperSetter.prepare(wallpaperSetActivity);
                WallpaperBlurManager.getInstance(wallpaperSetActivity).setWallpaperBitmap(scaled);
                if (this.targetMode == 3) {
                    WallpaperSetter.setWallpaper(wallpaperSetActivity, scaled, size, 1);
                    WallpaperSetter.setWallpaper(wallpaperSetActivity, scaled, size, 2);
                } else {
                    WallpaperSetter.setWallpaper(wallpaperSetActivity, scaled, size, this.targetMode);
                }
                // The success message is sent before the local copy is saved, so a later failure
                // there does not change the toast shown.
                if (WallpaperSetActivity.this.messageHandler != null) {
                    WallpaperSetActivity.this.messageHandler.sendEmptyMessage(MSG_FINISH);
                }

                // A URI source takes precedence; a downloaded image is saved under its data name
                // instead.
                if (wallpaperUri != null) {
                    saveWallpaperFromUri(WallpaperSetActivity.this, wallpaperUri);
                } else if (wallpaperData != null) {
                    saveBitmap(scaled, wallpaperData.name);
                }
                return Boolean.TRUE;
            } catch (OutOfMemoryError e) {
                System.gc();
                e.printStackTrace();
                WallpaperSetActivity.this.messageHandler.sendEmptyMessage(MSG_ERROR);
                return Boolean.FALSE;
            } catch (IOException e2) {
                e2.printStackTrace();
                return Boolean.FALSE;
            } catch (Exception e3) {
                e3.printStackTrace();
                WallpaperSetActivity.this.messageHandler.sendEmptyMessage(MSG_ERROR);
                return Boolean.FALSE;
            }
        }

        @Override
        protected final void onPostExecute(Boolean result) {
            // Runs on the UI thread whatever the result, hiding the view shown in onPreExecute.
            findViewById(R.id.watting).setVisibility(View.INVISIBLE);

            super.onPostExecute(result);
        }

        /**
         * cropMode is stored as the wallpaper target mode: 1, 2 or 3.
         */
        public SetWallpaperTask(Context context2, int cropMode) {
            this.context = context2;
            this.targetMode = cropMode;
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            findViewById(R.id.watting).setVisibility(View.VISIBLE);

            try {
                // If the drawable is absent or not a BitmapDrawable, the exception is caught and
                // bitmap stays null for doInBackground.
                BitmapDrawable bitmapDrawable = (BitmapDrawable) WallpaperSetActivity.this.wallpaperImageView.getDrawable();
                this.bitmap = bitmapDrawable.getBitmap();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
