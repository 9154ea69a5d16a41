/*
 * Shows the user's themes in a grid: a fixed set of built-in themes first, then downloaded themes
 * read from a JSON config and kept only when their folder exists in the app themes directory or on
 * external storage. onCreate binds the adapter to mThemeDataList and registers a receiver. onStart
 * (first time only) and update fill the list with the built-in themes at once, then loadThemes
 * builds the downloaded part off the UI thread and posts the merged list back. mApplyThemePkg
 * holds the applied theme and drives each bean's isApply flag, while mApplyMap maps built-in
 * package names to their list index. uninstallTheme switches away from the applied theme when it
 * is removed, then uninstalls the package or deletes the theme files.
 */
package com.welrovan.theme.store;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.Toast;

import com.welrovan.android13.R;
import com.welrovan.theme.store.config.ThemeConfigService;

import util.AppSettings;
import util.CommonUtils;
import util.FileUtils;
import util.ToastHelper;
import manager.ThemeManager;
import adapter.MineThemeAdapter;
import adapter.ThemeSortComparator;
import bean.ThemeDataBean;
import utils.BackgroundWorker;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class MineThemeView extends TabView {
    public static final int DEFAULT_POSITION = 0;
    Context mContext;
    public GridView mThemeGridvView;
    MineThemeAdapter mMineThemeAdapter;
    /**
     * Built-in theme beans, filled once in onStart. update and the loadThemes post both reuse them
     * as the head of mThemeDataList.
     */
    private final ArrayList mInternalThemes = new ArrayList<>();
    /**
     * The adapter holds this same list object, so it must be changed in place on the UI thread and
     * followed by notifyDataSetChanged for the grid to show the change.
     */
    public final ArrayList mThemeDataList = new ArrayList<>();
    /**
     * Maps each built-in package name to its index in the built-in list, as filled by
     * initInternalTheme. Because the built-ins always lead mThemeDataList, the same indices hold
     * there, which uninstallTheme relies on.
     */
    public final HashMap<String, Integer> mApplyMap = new HashMap<>();
    private ProgressDialog mApplyThemeProgressDialog;
    private BroadcastReceiver mBroadcastReceiver;
    /**
     * Package of the applied theme. setApply replaces null with this app's own package name, so it
     * is never null after a setApply call.
     */
    String mApplyThemePkg;
    /**
     * Guards onStart so the built-in themes are added only once; a second pass would append
     * duplicates to mInternalThemes and mThemeDataList.
     */
    private boolean isFirstShow = true;

    /**
     * When true, needApplyWallpaper finds the drawable but neither sets it nor reports true.
     */
    boolean wallpaperLock = false;

    public MineThemeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineThemeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        // The layout is attached as this view's children, which is where onCreate later finds
        // grid_view.
        LayoutInflater.from(context).inflate(R.layout.mine_theme_view, this, true);
    }

    @Override
    public final void setApply(String packageName) {
        mApplyThemePkg = packageName;
        if (mApplyThemePkg == null) {
            mApplyThemePkg = mContext.getPackageName();
        }
    }

    public final boolean checkIsApply(String packageName) {
        // TextUtils.equals treats two nulls as equal, but mApplyThemePkg is non-null once setApply
        // has run, so a null packageName then gives false.
        return TextUtils.equals(packageName, mApplyThemePkg);
    }

    /**
     * The toast shows only when uninstallTheme created the progress dialog; the adapter is
     * refreshed in every case so changed isApply flags are redrawn.
     */
    final void applyFinished() {
        if (mApplyThemeProgressDialog != null) {
            mApplyThemeProgressDialog.dismiss();
            ToastHelper.makeText(mContext, Toast.LENGTH_SHORT, "Theme applied, go back to desktop to use").show();
        }
        if (mMineThemeAdapter != null) {
            mMineThemeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected final void onCreate() {
        mThemeGridvView = findViewById(R.id.grid_view);
        // The adapter receives the list object itself rather than a copy, so later in-place edits
        // reach the grid after a notify.
        mMineThemeAdapter = new MineThemeAdapter(mContext, mThemeDataList);
        mThemeGridvView.setAdapter(mMineThemeAdapter);
        mBroadcastReceiver = new ThemeBroadcastReceiver(this);
        try {
            // One receiver is registered twice, once per action; the second action is the one
            // uninstallTheme broadcasts when it applies a fallback theme. A registration failure
            // is printed and otherwise ignored.
            mContext.registerReceiver(mBroadcastReceiver, new IntentFilter("uninstall_theme"));
            mContext.registerReceiver(mBroadcastReceiver, new IntentFilter(mContext.getPackageName() + ".ACTION_APPLY_THEME"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected final void onStart() {
        if (isFirstShow) {
            // mApplyMap is cleared before initInternalTheme refills it with fresh indices.
            mApplyMap.clear();
            mInternalThemes.addAll(initInternalTheme());
            mThemeDataList.addAll(mInternalThemes);
            mMineThemeAdapter.notifyDataSetChanged();

            // Until the posted result arrives, the grid shows only the built-in themes.
            BackgroundWorker.execute(() -> loadThemes(this));
            isFirstShow = false;
        }
    }

    @Override
    protected final void onStop() {
    }

    @Override
    protected final void onResume() {
    }

    @Override
    public final void update() {
        // The list resets to the built-ins kept from the first onStart. If update runs before
        // onStart, there are no built-ins yet and only downloaded themes can appear.
        mThemeDataList.clear();
        mThemeDataList.addAll(mInternalThemes);
        if (mMineThemeAdapter != null) {
            mMineThemeAdapter.notifyDataSetChanged();
        }
        BackgroundWorker.execute(() -> loadThemes(this));
    }

    @Override
    protected final void onDestroy() {
        // Keeps a later onStart from rebuilding the built-ins on a destroyed view.
        isFirstShow = false;
        mMineThemeAdapter.recycle();
        mThemeDataList.clear();
        mApplyMap.clear();
        try {
            // Unregistering can fail, for example when registration in onCreate failed; that
            // exception is printed and ignored.
            mContext.unregisterReceiver(mBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void notifyAdapter(MineThemeView mineThemeView) {
        if (mineThemeView.mMineThemeAdapter != null) {
            mineThemeView.mMineThemeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * position is the index in mThemeDataList of the theme being removed, and themeName is used to
     * build its folder and zip paths.
     */
    static void uninstallTheme(MineThemeView view, String packageName, int position, String themeName) {
        boolean equals = TextUtils.equals(view.mApplyThemePkg, packageName);
        ArrayList mThemeDataList = view.mThemeDataList;
        int installed = 0;
        // The theme being removed is the applied one: fall back to the second internal theme
        if (equals && mThemeDataList.size() - 1 >= 1) {
            // If the fallback is already marked applied, no dialog is shown and nothing is
            // switched; execution goes straight on to the removal below.
            ThemeDataBean fallbackTheme = (ThemeDataBean) mThemeDataList.get(1);
            if (!fallbackTheme.isApply) {
                (view.mApplyThemeProgressDialog = new ProgressDialog(view.mContext))
                        .setMessage(view.mContext.getString(R.string.applying_theme));
                view.mApplyThemeProgressDialog.show();
                if (fallbackTheme.isLocalTheme) {
                    HashMap<String, Integer> mApplyMap = view.mApplyMap;
                    ((ThemeDataBean) mThemeDataList.get(mApplyMap.get(view.mApplyThemePkg) == null ? 1
                            : mApplyMap.get(view.mApplyThemePkg).intValue())).isApply = false;
                    view.mApplyThemePkg = fallbackTheme.themePackageName;
                    fallbackTheme.isApply = true;
                    String fileName = fallbackTheme.themeName;
                    // setPackage limits the broadcast to this app, where the receiver registered
                    // in onCreate listens for this action.
                    Intent intent = new Intent(view.mContext.getPackageName() + ".ACTION_APPLY_THEME");
                    intent.putExtra("EXTRA_THEME_FILE_NAME", fileName);
                    intent.putExtra("EXTRA_THEME_PKG", fallbackTheme.themePackageName);
                    intent.putExtra("EXTRA_THEME_NAME", fallbackTheme.themeName);
                    intent.setPackage(view.mContext.getPackageName());
                    view.mContext.sendBroadcast(intent);
                    // Spaces are dropped for the wallpaper folder, so "Blue Sky" gives "Blue Sky"
                    // with its space removed, i.e. themesDir + "BlueSky/wallpaper.jpg". The
                    // external hidden folder is tried next, and when neither file exists
                    // applyFinished dismisses the dialog at once.
                    String folderName = fallbackTheme.themeName.replace(" ", "").trim();
                    String wallpaperPath = FileUtils.themesDir + folderName + "/wallpaper.jpg";
                    if (FileUtils.exists(wallpaperPath)) {
                        new ApplyWallpaperTask(view).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{wallpaperPath});
                    } else {
                        try {
                            String externalWallpaperPath = Environment.getExternalStorageDirectory().getPath() + "/.ThemePlay/"
                                    + folderName + "/wallpaper.jpg";
                            if (FileUtils.exists(externalWallpaperPath)) {
                                new ApplyWallpaperTask(view).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{externalWallpaperPath});
                            } else {
                                view.applyFinished();
                            }
                        } catch (Exception e) {
                            // A failure while reading external storage ends the apply the same way
                            // as a missing wallpaper.
                            view.applyFinished();
                        }
                    }
                } else {
                    view.postDelayed(new ApplyThemeRunnable(view), 100L);
                }
            }
        }
        Context context = view.mContext;
        boolean flag = AppSettings.sFlag;
        try {
            // getPackageInfo throws when the package is not installed, which leaves installed at 0
            // and sends the flow to file deletion.
            context.getPackageManager().getPackageInfo(packageName, 1);
            installed = 1;
        } catch (Exception e) {
        }
        if (installed != 0) {
            // An installed theme package is handed to AppSettings.uninstallApp; no files are
            // deleted and the list is not reloaded here.
            AppSettings.uninstallApp(view.mContext, packageName);
        } else {
            // Downloaded themes are stored as files; internal themes cannot be removed
            String themePackageName = ((ThemeDataBean) mThemeDataList.get(position)).themePackageName;
            // Built-in package names are never deleted, and the length check requires something
            // after the 19-character theme prefix. For example, the prefix plus "Blue Sky" passes,
            // while a bare prefix does not.
            if (!TextUtils.equals("com.oro.launcher.Native", themePackageName)
                    && !TextUtils.equals("com.oro.launcher.o", themePackageName)
                    && !TextUtils.equals("com.oro.launcher.o.round", themePackageName)
                    && !TextUtils.equals("com.oro.launcher.o.teardrop", themePackageName)
                    && !TextUtils.equals("com.oro.launcher.o.s8", themePackageName)
                    && !TextUtils.equals("com.oro.launcher.o.s8_no_unity", themePackageName)
                    && !TextUtils.equals("com.oro.launcher.o.ios", themePackageName)
                    && !TextUtils.equals("com.oro.launcher.o.square", themePackageName)
                    && !TextUtils.equals("com.oro.launcher.color_theme", themePackageName)
                    && themePackageName.length() > 19) {
                // The folder uses the theme name as it is, while the zip encodes spaces, so "Blue
                // Sky" gives a "Blue Sky" folder and "Blue%20Sky.zip".
                File themeFolder = new File(((ThemeDataBean) mThemeDataList.get(position)).themeFilePath + themeName);
                File zipFile = new File(((ThemeDataBean) mThemeDataList.get(position)).themeFilePath
                        + themeName.replace(" ", "%20") + ".zip");
                // Nothing happens unless the folder exists. Otherwise the zip is deleted with it,
                // the list is reloaded through update, and an uninstalled-theme broadcast is sent
                // inside this app.
                if (themeFolder.exists()) {
                    FileUtils.deleteFolder(themeFolder.getPath());
                    FileUtils.deleteFile(zipFile.getPath());
                    view.update();
                    Intent intent = new Intent();
                    intent.setAction("com.welrovan.themeaction_uninstalled_theme");
                    intent.setPackage(view.mContext.getPackageName());
                    view.mContext.sendBroadcast(intent);
                }
            }
        }
    }

    /**
     * Runs on TaskExecutor, not on the UI thread. It builds a new list, then posts to the view so
     * that mThemeDataList is swapped and the adapter refreshed on the UI thread.
     */
    public static void loadThemes(MineThemeView mineThemeView) {
        mineThemeView.getClass();
        // Collects downloaded themes. If the config cannot be parsed, jSONObject stays null,
        // nothing is posted, and the list keeps only the built-ins.
        ArrayList arrayList = new ArrayList();
        JSONObject jSONObject = null;
        try {
            jSONObject = new JSONObject(ThemeConfigService.getThemeConfig());
        } catch (Exception unused) {

        }
        if (jSONObject != null) {
            try {
                // layer_themes is optional and mapped exactly like the themes array below.
                JSONArray optJSONArray = jSONObject.optJSONArray("layer_themes");
                if (optJSONArray != null && optJSONArray.length() > 0) {
                    for (int i = 0; i < optJSONArray.length(); i++) {
                        JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                        ThemeDataBean themeBean = new ThemeDataBean();
                        themeBean.themeName = optJSONObject.optString("theme_name");
                        themeBean.themeFilePath = FileUtils.themesDir;
                        themeBean.themeId = optJSONObject.optInt("theme_id");
                        themeBean.likeCount = optJSONObject.optInt("theme_like");
                        themeBean.previewUrls.clear();
                        JSONArray optJSONArray2 = optJSONObject.optJSONArray("theme_preview");
                        if (optJSONArray2 != null) {
                            for (int j = 0; j < optJSONArray2.length(); j++) {
                                // getString throws on a non-string entry; the outer catch then
                                // abandons the remaining entries, although the themes already
                                // collected are still posted.
                                String encodeUrl = ThemeManager.encodeUrl(optJSONArray2.getString(j));
                                themeBean.previewUrls.add(encodeUrl);
                            }
                        }

                        if (themeBean.previewUrls != null && themeBean.previewUrls.size() > 0) {
                            themeBean.previewUrl = (String) themeBean.previewUrls.get(0);
                        }
                        themeBean.categoryNames.clear();
                        JSONArray optJSONArray3 = optJSONObject.optJSONArray("category_name");
                        if (optJSONArray3 != null) {
                            for (int j2 = 0; j2 < optJSONArray3.length(); j2++) {
                                themeBean.categoryNames.add(optJSONArray3.optString(j2));
                            }
                        }
                        if (themeBean.categoryNames != null && themeBean.categoryNames.size() > 0) {
                            themeBean.categoryName = (String) themeBean.categoryNames.get(0);
                        }
                        themeBean.zipUrl = ThemeManager.encodeUrl(optJSONObject.optString("zip_url"));
                        themeBean.isLocalTheme = true;
                        // The package name is built as the 19-character prefix plus the theme
                        // name, and isApply compares it with mApplyThemePkg.
                        themeBean.isApply = mineThemeView.checkIsApply(themeBean.themePackageName = "com.welrovan.theme." + themeBean.themeName);
                        // Strip the "com.welrovan.theme." prefix to get the folder name
                        String substring = themeBean.themePackageName.substring(19);
                        // For "Blue Sky", substring(19) gives "Blue Sky", so the folder checked is
                        // themesDir + "Blue Sky".
                        File file = new File(themeBean.themeFilePath + substring);
                        // Themes with no folder in either location are dropped. The folder's
                        // last-modified time is stored on the bean for sorting.
                        if (file.exists()) {
                            themeBean.modifiedTime = file.lastModified();
                            arrayList.add(themeBean);
                        } else {
                            try {
                                String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                                themeBean.themeFilePath = absolutePath + "/.ThemePlay/";
                                file = new File(themeBean.themeFilePath + substring);
                                if (file.exists()) {
                                    themeBean.modifiedTime = file.lastModified();
                                    arrayList.add(themeBean);
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
                // Unlike layer_themes, this array is assumed present. If it is missing, the null
                // dereference is caught below, the sort is skipped, and any layer themes already
                // collected are still posted unsorted.
                JSONArray optJSONArray4 = jSONObject.optJSONArray("themes");
                for (int j = 0; j < optJSONArray4.length(); j++) {
                    JSONObject optJSONObject2 = optJSONArray4.optJSONObject(j);
                    ThemeDataBean themeBean = new ThemeDataBean();
                    themeBean.themeName = optJSONObject2.optString("theme_name");
                    themeBean.themeFilePath = FileUtils.themesDir;
                    themeBean.themeId = optJSONObject2.optInt("theme_id");
                    themeBean.likeCount = optJSONObject2.optInt("theme_like");
                    themeBean.previewUrls.clear();
                    JSONArray optJSONArray5 = optJSONObject2.optJSONArray("theme_preview");
                    if (optJSONArray5 != null) {
                        for (int j3 = 0; j3 < optJSONArray5.length(); j3++) {
                            String encodeUrl2 = ThemeManager.encodeUrl(optJSONArray5.getString(j3));
                            themeBean.previewUrls.add(encodeUrl2);
                        }
                    }

                    if (themeBean.previewUrls != null && themeBean.previewUrls.size() > 0) {
                        themeBean.previewUrl = (String) themeBean.previewUrls.get(0);
                    }
                    themeBean.categoryNames.clear();
                    JSONArray optJSONArray6 = optJSONObject2.optJSONArray("category_name");
                    if (optJSONArray6 != null) {
                        for (int j4 = 0; j4 < optJSONArray6.length(); j4++) {
                            themeBean.categoryNames.add(optJSONArray6.optString(j4));
                        }
                    }

                    if (CommonUtils.isNotEmpty(themeBean.categoryNames)) {
                        themeBean.categoryName = (String) themeBean.categoryNames.get(0);
                    }
                    themeBean.zipUrl = ThemeManager.encodeUrl(optJSONObject2.optString("zip_url"));
                    themeBean.isLocalTheme = true;
                    themeBean.isApply = mineThemeView.checkIsApply(themeBean.themePackageName = "com.welrovan.theme." + themeBean.themeName);
                    String substring2 = themeBean.themePackageName.substring(19);
                    File file2 = new File(themeBean.themeFilePath + substring2);
                    if (file2.exists()) {
                        themeBean.modifiedTime = file2.lastModified();
                        arrayList.add(themeBean);
                    } else {
                        try {
                            String absolutePath2 = Environment.getExternalStorageDirectory().getAbsolutePath();
                            // themeFilePath is switched to the external folder before the check,
                            // and uninstallTheme later builds its deletion paths from it.
                            themeBean.themeFilePath = absolutePath2 + "/.ThemePlay/";
                            file2 = new File(themeBean.themeFilePath + substring2);
                            if (file2.exists()) {
                                themeBean.modifiedTime = file2.lastModified();
                                arrayList.add(themeBean);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
                // Sorting runs only after both arrays are read, so layer themes and regular themes
                // are ordered together.
                Collections.sort(arrayList, new ThemeSortComparator(0));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // An empty result posts nothing, so the list keeps whatever update or onStart put there.
        if (CommonUtils.isNotEmpty(arrayList)) {
            // The list the adapter reads is cleared and refilled on the UI thread, with internal themes
            // first, so index 1 and mApplyMap indices stay valid for uninstallTheme.
            mineThemeView.post(() -> {
                // The built-ins go in again because loadThemes cannot assume the list still holds
                // them.
                synchronized (mineThemeView.mThemeDataList) {
                    mineThemeView.mThemeDataList.clear();
                    mineThemeView.mThemeDataList.addAll(mineThemeView.mInternalThemes);
                    mineThemeView.mThemeDataList.addAll(arrayList);
                    notifyAdapter(mineThemeView);
                }
            });
        }
    }

    /**
     * Builds exactly three beans: two host-specific variants and then the native theme. Each
     * bean's position and mApplyMap entry equal its index, so on a host outside the two named
     * packages the indices are 0 for the o theme, 1 for round and 2 for native.
     */
    public ArrayList<ThemeDataBean> initInternalTheme() {
        ArrayList<ThemeDataBean> arrayList = new ArrayList<>();
        boolean flag = AppSettings.sFlag;
        if (TextUtils.equals("com.welrovan.s20.galaxys.launcher", mContext.getPackageName()) || TextUtils.equals("launcher.launcher.note", mContext.getPackageName())) {
            ThemeDataBean s8Theme = new ThemeDataBean();
            s8Theme.themeName = mContext.getString(R.string.android_o_s8_unity_theme);
            s8Theme.themePackageName = "com.oro.launcher.o.s8";
            s8Theme.isApply = checkIsApply("com.oro.launcher.o.s8");
            s8Theme.isLocalTheme = true;
            s8Theme.position = arrayList.size();
            mApplyMap.put(s8Theme.themePackageName, arrayList.size());
            // Every built-in theme gets themeType 0 through DEFAULT_POSITION.
            s8Theme.themeType = DEFAULT_POSITION;
            arrayList.add(s8Theme);
            ThemeDataBean s8NoUnityTheme = new ThemeDataBean();
            s8NoUnityTheme.themeName = mContext.getString(R.string.android_o_s8_theme);
            s8NoUnityTheme.themePackageName = "com.oro.launcher.o.s8_no_unity";
            s8NoUnityTheme.isApply = checkIsApply(s8NoUnityTheme.themePackageName);
            s8NoUnityTheme.isLocalTheme = true;
            s8NoUnityTheme.position = arrayList.size();
            mApplyMap.put(s8NoUnityTheme.themePackageName, arrayList.size());
            s8NoUnityTheme.themeType = DEFAULT_POSITION;
            arrayList.add(s8NoUnityTheme);
        } else {
            ThemeDataBean oTheme = new ThemeDataBean();
            oTheme.themeName = mContext.getString(R.string.android_o_theme);
            oTheme.themePackageName = "com.oro.launcher.o";
            oTheme.isApply = checkIsApply(oTheme.themePackageName);
            oTheme.isLocalTheme = true;
            oTheme.position = arrayList.size();
            mApplyMap.put(oTheme.themePackageName, arrayList.size());
            oTheme.themeType = DEFAULT_POSITION;
            arrayList.add(oTheme);
            ThemeDataBean roundTheme = new ThemeDataBean();
            roundTheme.themeName = mContext.getString(R.string.android_o_round_theme);
            roundTheme.themePackageName = "com.oro.launcher.o.round";
            roundTheme.isApply = checkIsApply(roundTheme.themePackageName);
            roundTheme.isLocalTheme = true;
            roundTheme.position = arrayList.size();
            mApplyMap.put(roundTheme.themePackageName, arrayList.size());
            roundTheme.themeType = DEFAULT_POSITION;
            arrayList.add(roundTheme);
        }
        ThemeDataBean nativeTheme = new ThemeDataBean();
        nativeTheme.themeName = mContext.getString(R.string.native_theme);
        nativeTheme.themePackageName = "com.oro.launcher.Native";
        nativeTheme.isApply = checkIsApply(nativeTheme.themePackageName);
        nativeTheme.isLocalTheme = true;
        nativeTheme.position = arrayList.size();
        mApplyMap.put(nativeTheme.themePackageName, arrayList.size());
        nativeTheme.themeType = DEFAULT_POSITION;
        arrayList.add(nativeTheme);
        return arrayList;
    }

    /**
     * Looks for a string resource named theme_wallpaper in the theme package, whose value names a
     * drawable in that same package. It sets that drawable as the wallpaper and returns true only
     * when both lookups succeed and wallpaperLock is off.
     */
    protected final boolean needApplyWallpaper(String packageName) {
        try {
            // CONTEXT_IGNORE_SECURITY lets this app read the theme package's resources.
            Context createPackageContext = mContext.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
            Resources resources = createPackageContext.getResources();
            int identifier = resources.getIdentifier("theme_wallpaper", "string", packageName);
            if (identifier > 0) {
                // getIdentifier returns 0 when a name is not found, so each "> 0" test checks that
                // its lookup succeeded.
                int identifier2 = resources.getIdentifier(resources.getString(identifier), "drawable", packageName);
                if (identifier2 > 0 && !wallpaperLock) {
                    AppSettings.setWallpaper(mContext, resources, identifier2);
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
