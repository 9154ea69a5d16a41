/*
 * Lets the user change one launcher icon's label and picture, then reports the result in a
 * broadcast limited to this package. onCreate reads the icon, origin icon, title and component
 * from the launching intent. It fills a grid with a header item followed by the entries of
 * TemplateSelector.templateIds: three action tiles (restore, TemplateCropper, pick a picture) and
 * then mask shapes. Picking a picture goes through the gallery and a system crop into a temp file,
 * and loadIconFromUri decodes the result into baseIcon. A mask tile scales baseIcon, or the
 * white-backed tintedIcon, and cuts it with the mask for display. OK sends whatever iconView
 * shows, unless a reset leaves the origin icon in force.
 */
package com.welrovan.editlib;

import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.android13.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import iconprocessing.IconProcessor;

import iconstore.AppInfoStore;
import iconstore.LauncherCheckListener;

import util.DisplayUtils;
import utilities.PermissionHelper;

/**
 * Shared state links the parts: baseIcon is the current unmasked picture, iconView shows the
 * latest result, and selector keeps the highlighted template. The static helpers take the activity
 * as a parameter so code outside the class can set these fields.
 */
public class EditInfoActivity extends AppCompatActivity implements View.OnClickListener,
        TextView.OnEditorActionListener, View.OnFocusChangeListener {
    /**
     * The preview; on OK its displayed bitmap, not currentIcon, is what gets sent back.
     */
    ImageView iconView;
    private Button cancelButton;
    private Button okButton;
    /**
     * One tint per row of four template tiles, indexed by position / 4. With the 42 non-regular
     * entries the largest position, 41, gives 41 / 4 = 10, the last of these 11 values.
     */
    int[] tintColors = {-8223502, -10968978, -5719222, -25342, -2664618, -2659506,
            -8953887, -12954431, -10968978, -8223502, -10968978};
    TemplateAdapter templateAdapter;
    private Toolbar toolbar;
    private RecyclerView templateList;
    private EditText nameInput;
    private CheckBox launcherCheckBox;
    private CheckBox resetCheckBox;
    /**
     * baseIcon is the last unmasked source (intent, picked image, pack icon or restore);
     * tintedIcon is the white-backed copy made by setIconBackground.
     */
    Bitmap baseIcon, tintedIcon;
    private InputMethodManager inputMethodManager;
    /**
     * From the intent; together with isShortcut it decides whether the launcher checkbox is shown.
     */
    private boolean launcherState = false;
    /**
     * The app's own icon from the intent; restore shows it again, and a reset sends it when no
     * stored record exists for the component.
     */
    private Bitmap originIcon;
    /**
     * True while the white background is on, so onTemplateSelected masks tintedIcon instead of
     * baseIcon.
     */
    boolean iconSelected = false;
    /**
     * Sent as isApplyInDrawer on OK; starts true only when the launcher checkbox is shown and
     * checked.
     */
    private boolean applyInDrawer = false;
    private IconProcessor iconProcessor;
    /**
     * Target file of the crop step; loadIconFromUri(null) decodes it.
     */
    private String tempIconPath;
    ComponentName componentName;
    /**
     * Set by restoreAppIcon and cleared by every template tap; it picks which bitmap OK sends.
     */
    private boolean isReset = false;
    /**
     * Echoed unchanged in the OK broadcast; -1 when the intent carries none.
     */
    private long iconId;
    /**
     * Working source for masking; it may be replaced by the normalized bitmap during a template
     * tap.
     */
    Bitmap currentIcon;
    /**
     * Base for getIconDirectory, filled by initStoragePaths; static, so it is shared by every
     * instance.
     */
    public static String externalFilesPath;
    /**
     * Appended directly after externalFilesPath with no separator added.
     */
    private static String iconFolderName = "";
    private boolean isShortcut;
    private boolean isRegularColor = false;

    /**
     * Holds the template id list and the highlighted index used by the adapter.
     */
    private final TemplateSelector selector = new TemplateSelector();
    private final SelectorHelper helper = new SelectorHelper();
    private ActionMode.Callback selectionCallback = new SelectionCallback();

    /**
     * When enabled, draws the displayed bitmap at 80% size in the middle of an opaque white square
     * and shows that as tintedIcon; when disabled, shows baseIcon again. In both cases
     * iconSelected records the choice for later mask taps.
     */
    public static void setIconBackground(EditInfoActivity editInfoActivity, boolean enabled) {
        editInfoActivity.iconSelected = enabled;
        if (enabled) {
            Drawable drawable = editInfoActivity.iconView.getDrawable();
            Drawable current;
            if (drawable instanceof BitmapDrawable) {
                // The drawable is either a plain bitmap or a state list whose current state holds
                // a bitmap; both cases feed currentIcon into the copy below.
                editInfoActivity.currentIcon = ((BitmapDrawable) editInfoActivity.iconView.getDrawable()).getBitmap();
            } else if (drawable instanceof StateListDrawable) {
                current = drawable.getCurrent();
                editInfoActivity.currentIcon = ((BitmapDrawable) current).getBitmap();
            }
            // Same size and config as the icon; -1 as an ARGB int is opaque white, so the shrunken
            // icon sits on a white square.
            Bitmap background = Bitmap.createBitmap(editInfoActivity.currentIcon.getWidth(), editInfoActivity.currentIcon.getHeight(), editInfoActivity.currentIcon.getConfig());
            background.eraseColor(-1);
            Paint paint = new Paint();
            paint.setColor(-12434878);
            paint.setAntiAlias(true);
            Canvas canvas = new Canvas(background);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
            canvas.drawARGB(0, 0, 0, 0);
            canvas.save();
            float width = ((float) editInfoActivity.currentIcon.getWidth()) * 0.8f;
            // Centers the 80% copy: for a 192 px icon, 0.8 × 192 = 153.6, and (192 − 153.6) / 2 =
            // 19.2 truncates to 19.
            float offset = width < ((float) background.getWidth()) ? (int) ((((float) background.getWidth()) - width) / 2.0f) : 1;
            // Translating before scaling keeps the offset in full-size pixels, so the scale only
            // shrinks the drawn icon.
            canvas.translate(offset, offset);
            canvas.scale(0.8f, 0.8f);
            canvas.drawBitmap(editInfoActivity.currentIcon, 0.0f, 0.0f, paint);
            canvas.restore();
            editInfoActivity.iconView.setImageBitmap(background);
            // Stored so a later mask tap can start from the white-backed version.
            editInfoActivity.tintedIcon = background;
            canvas.setBitmap(null);
            return;
        }
        // Turning the background off returns to the unmasked base, dropping any mask shown.
        editInfoActivity.iconView.setImageBitmap(editInfoActivity.baseIcon);
    }

    /**
     * Returns the preview to the origin icon and, when a component is known, resets the name field
     * to the package's label. isReset stays set even if there is no origin icon, so OK still takes
     * the reset path.
     */
    static void restoreAppIcon(EditInfoActivity editInfoActivity) {
        editInfoActivity.isReset = true;
        // Clears the reset checkbox, which a fresh picture or a restore both do before showing a
        // new icon.
        if (editInfoActivity.resetCheckBox.isChecked()) {
            editInfoActivity.resetCheckBox.setChecked(false);
        }
        try {
            if (editInfoActivity.originIcon != null) {
                editInfoActivity.iconView.setImageBitmap(editInfoActivity.originIcon);
                // baseIcon also becomes the origin, so later masks apply to the restored icon.
                editInfoActivity.baseIcon = editInfoActivity.originIcon;
                if (editInfoActivity.componentName != null) {
                    PackageManager packageManager = editInfoActivity.getPackageManager();
                    PackageInfo packageInfo = packageManager.getPackageInfo(editInfoActivity.componentName.getPackageName(), 0);
                    editInfoActivity.nameInput.setText(packageInfo.applicationInfo.loadLabel(packageManager));
                    // Puts the cursor at the end of the restored label.
                    editInfoActivity.nameInput.setSelection(packageInfo.applicationInfo.loadLabel(packageManager).length());
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package can no longer be found, the typed name stays but the icon is already
            // restored.
            e.printStackTrace();
        }
    }

    /**
     * Turns a picked or cropped image into the new base icon. A non-null uri is read through the
     * content resolver, falling back to a sampled file decode, then resized by createIconBitmap. A
     * null uri means the crop wrote only to tempIconPath, so that file is decoded as is. On any
     * failure a toast is shown and the current icon is left unchanged.
     */
    private void loadIconFromUri(Uri uri) {
        Bitmap bitmap;
        Bitmap sampledBitmap = null;
        if (uri != null) {
            // Target edge in pixels, used to choose the sample size.
            int dimension = (int) getResources().getDimension(R.dimen.app_icon_size);
            try {
                // Full-size read; errors are logged and the file fallback below is tried.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            } catch (Exception e) {
                e.printStackTrace();
                bitmap = null;
            }
            if (bitmap == null) {
                // Fall back to decoding the file directly, sampled down to roughly the icon size
                try {
                    String path = uri.getPath();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    int sampleSize = 1;
                    // Bounds-only pass: fills outWidth and outHeight without allocating pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, options);
                    // Ratio rounded to nearest: a 4000×3000 image at a 192 px target gives
                    // widthRatio 21 and heightRatio 16, so the larger, 21, becomes the sample
                    // size.
                    int widthRatio = (int) ((options.outWidth / (double) dimension) + 0.5d);
                    int heightRatio = (int) ((options.outHeight / (double) dimension) + 0.5d);
                    if (heightRatio <= widthRatio) {
                        heightRatio = widthRatio;
                    }
                    // Ratios of 1 or less keep full resolution.
                    if (heightRatio > 1) {
                        sampleSize = heightRatio;
                    }
                    options.inJustDecodeBounds = false;
                    try {
                        options.inSampleSize = sampleSize;
                        sampledBitmap = BitmapFactory.decodeFile(path, options);
                    } catch (OutOfMemoryError | Exception ignored) {
                    }
                    bitmap = sampledBitmap;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (bitmap != null) {
                // Normalizes the picture to the app's icon form, whatever its original size.
                bitmap = DisplayUtils.createIconBitmap(this, new BitmapDrawable(bitmap));
            }
        } else {
            try {
                // This is the crop output written through the file provider.
                bitmap = BitmapFactory.decodeFile(this.tempIconPath);
            } catch (OutOfMemoryError | Exception ignored) {
                bitmap = null;
            }
        }
        if (bitmap == null) {
            Toast.makeText(this, R.string.invalid_file, Toast.LENGTH_SHORT).show();
            return;
        }
        // Sets both the working and base bitmaps, so later masks start from the new picture.
        this.currentIcon = bitmap;
        this.baseIcon = bitmap;
        this.iconView.setImageBitmap(bitmap);
        // The new picture has no white background, so mask taps must use baseIcon.
        this.iconSelected = false;
        if (this.resetCheckBox.isChecked()) {
            this.resetCheckBox.setChecked(false);
        }
    }

    /**
     * Folder for cropped pictures: externalFilesPath plus iconFolderName plus "/.changeicon", so
     * base "b" and name "n" give "bn/.changeicon". initStoragePaths must run first to set the
     * base.
     */
    public static String getIconDirectory() {
        String path = externalFilesPath + iconFolderName;
        return path + "/.changeicon";
    }

    // Request codes: 15 = image picked, 16 = image cropped, 17 = icon chosen from an icon pack
    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // -1 is RESULT_OK; cancelled or failed results only reach super.
        if (resultCode == -1) {
            if (requestCode == 15) {
                if (intent != null) {
                    Uri data = intent.getData();
                    // Timestamp to the second makes each crop file name distinct within a folder.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-ddhh-mm-ss", Locale.SIMPLIFIED_CHINESE);
                    String iconDirectory = getIconDirectory();
                    this.tempIconPath = iconDirectory + "/launcher_" + simpleDateFormat.format(new Date()) + ".png";
                    File file = new File(iconDirectory);
                    // The crop app writes into this folder, so it must exist first.
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // Requests a square crop at the icon edge size, saved as PNG.
                    Intent cropIntent = new Intent("com.android.camera.action.CROP");
                    cropIntent.setDataAndType(data, "image/*");
                    cropIntent.putExtra("crop", "true");
                    cropIntent.putExtra("aspectX", 1);
                    cropIntent.putExtra("aspectY", 1);
                    int dimension = (int) getResources().getDimension(R.dimen.app_icon_size);
                    cropIntent.putExtra("outputX", dimension);
                    cropIntent.putExtra("outputY", dimension);
                    cropIntent.putExtra("scale", true);
                    cropIntent.putExtra("outputFormat", "PNG");
                    try {
                        // The crop writes to the temp path, reached through the app's file provider.
                        Uri output = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(this.tempIconPath));
                        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, output);
                        // The clip data carries the output uri so that the read and write grants
                        // below reach the crop app.
                        cropIntent.setClipData(ClipData.newRawUri(null, output));
                        cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        // The crop result comes back as request 16.
                        startActivityForResult(cropIntent, 16);
                    } catch (Exception e) {
                        // Without a crop screen the picked image itself becomes the icon.
                        loadIconFromUri(data);
                    }
                }
            } else if (requestCode == 16) {
                if (intent != null) {
                    // getData may be null when the crop only wrote the output file; a null uri
                    // makes loadIconFromUri read tempIconPath.
                    Uri data = intent.getData();
                    try {
                        loadIconFromUri(data);
                    } catch (Exception ignored) {
                    }
                }
            } else if (requestCode == 17 && intent != null) {
                // A missing extra makes the length access throw; the catch leaves the current icon
                // unchanged.
                byte[] byteArrayExtra = intent.getByteArrayExtra("package_icon");
                try {
                    Bitmap decoded = BitmapFactory.decodeByteArray(byteArrayExtra, 0, byteArrayExtra.length);
                    this.currentIcon = decoded;
                    this.baseIcon = decoded;
                    this.iconView.setImageBitmap(decoded);
                    // Pack icons replace the base like a picked image, without the white
                    // background.
                    this.iconSelected = false;
                    if (this.resetCheckBox.isChecked()) {
                        this.resetCheckBox.setChecked(false);
                    }
                } catch (Exception ignored) {
                }
            }
        }
        // Always called, so results not handled here still reach super.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        DisplayUtils.applyWindowFlags(getWindow());
        DisplayUtils.applySystemBarStyle(getWindow());
        setContentView(R.layout.edit_info_act);
        Toolbar toolbar = findViewById(R.id.toolbar);
        this.toolbar = toolbar;
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.toolbar.setTitle(R.string.quickmenu_edit_dialog_title);
        this.nameInput = findViewById(R.id.edit_icon_name);
        this.iconView = findViewById(R.id.info_icon);
        this.cancelButton = findViewById(R.id.edit_cancel);
        this.okButton = findViewById(R.id.edit_ok);
        this.launcherCheckBox = findViewById(androidx.appcompat.R.id.checkbox);
        this.resetCheckBox = findViewById(R.id.checkbox2);
        this.templateList = findViewById(R.id.template_list);
        // Four columns; how many columns each item spans is left to TemplateSpanLookup.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setSpanSizeLookup(new TemplateSpanLookup(this));
        this.templateList.setLayoutManager(gridLayoutManager);
        this.inputMethodManager = (InputMethodManager) getSystemService("input_method");
        Intent intent = getIntent();
        // Reads the intent extras that the OK broadcast later echoes back: icon_id, icon_title and
        // component_name.
        this.iconId = intent.getLongExtra("icon_id", -1L);
        this.currentIcon = intent.getParcelableExtra("icon_bitmap");
        this.originIcon = intent.getParcelableExtra("origin_bitmap");
        String stringExtra = intent.getStringExtra("icon_title");
        this.componentName = intent.getParcelableExtra("component_name");
        int iconDensity = IconProcessor.iconDensity;
        this.originIcon.getDensity();
        // The processor works at the origin icon's density.
        this.iconProcessor = new IconProcessor(this, this.originIcon.getDensity());
        this.launcherState = intent.getBooleanExtra("launcher_state", false);
        Intent.ShortcutIconResource shortcutIconResource = intent.getParcelableExtra("icon_resource");
        this.isShortcut = intent.getBooleanExtra("is_shortcut", false);
        this.isRegularColor = intent.getBooleanExtra("is_regular_color", false);
        Bitmap bitmap = this.currentIcon;
        // The intent's icon is the first base, so the first mask tap applies to it.
        this.baseIcon = bitmap;
        this.iconView.setImageBitmap(bitmap);
        this.nameInput.setText(stringExtra);
        // The launcher option exists only for non-shortcut icons in launcher state; otherwise the
        // reset box takes its place with no right margin.
        if (!this.launcherState || this.isShortcut) {
            this.launcherCheckBox.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = 0;
            this.resetCheckBox.setLayoutParams(layoutParams);
        } else {
            this.applyInDrawer = true;
            this.launcherCheckBox.setVisibility(View.VISIBLE);
            this.launcherCheckBox.setChecked(true);
        }
        // Indices 0–2 are the action tiles handled by onTemplateSelected; the rest are masks. The
        // regular list has 23 entries and the other has 42.
        ArrayList arrayList = new ArrayList();
        arrayList.add(Integer.valueOf(R.drawable.template_0));
        arrayList.add(Integer.valueOf(R.drawable.icon_pack));
        arrayList.add(Integer.valueOf(R.drawable.select_pic));
        // Regular-color masks keep their own colors because bindTemplateItem skips the tint.
        if (this.isRegularColor) {
            arrayList.add(Integer.valueOf(R.drawable.edit_info_4));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_2));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_18));
            arrayList.add(Integer.valueOf(R.drawable.template_5));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_17));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_34));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_20));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_3));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_7));
            arrayList.add(Integer.valueOf(R.drawable.template_11));
            arrayList.add(Integer.valueOf(R.drawable.template_12));
            arrayList.add(Integer.valueOf(R.drawable.template_13));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_38));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_35));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_36));
            arrayList.add(Integer.valueOf(R.drawable.template_peach));
            arrayList.add(Integer.valueOf(R.drawable.template_pear));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_37));
            arrayList.add(Integer.valueOf(R.drawable.template_shit));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_8));
        } else {
            arrayList.add(Integer.valueOf(R.drawable.edit_info_1));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_2));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_3));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_4));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_5));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_6));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_7));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_8));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_9));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_10));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_11));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_12));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_13));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_14));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_15));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_16));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_17));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_18));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_19));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_20));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_21));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_22));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_23));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_24));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_25));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_26));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_27));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_28));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_29));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_30));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_31));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_32));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_33));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_34));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_35));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_36));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_37));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_38));
            arrayList.add(Integer.valueOf(R.drawable.edit_info_39));
        }
        TemplateSelector templateSelector = this.selector;
        // Replaces any earlier contents, so the list matches this intent.
        templateSelector.templateIds.clear();
        templateSelector.templateIds.addAll(arrayList);
        SelectorHelper.validateOuter(this.helper);
        TemplateAdapter templateAdapter = new TemplateAdapter();
        this.templateAdapter = templateAdapter;
        this.templateList.setAdapter(templateAdapter);
        this.toolbar.setNavigationOnClickListener(new com.a13.launcher.widget.custom.ClickDelegate(this, 4));
        this.launcherCheckBox.setOnCheckedChangeListener(new LauncherCheckListener(this));
        this.cancelButton.setOnClickListener(this);
        this.okButton.setOnClickListener(this);
        this.resetCheckBox.setOnCheckedChangeListener(new com.welrovan.auto.wallpaper.settings.ResetCheckListener(this, 1));
        this.nameInput.setOnFocusChangeListener(this);
        // Selecting all on focus lets typing replace the whole name.
        this.nameInput.setSelectAllOnFocus(true);
        this.nameInput.setOnEditorActionListener(this);
        this.nameInput.setCustomSelectionActionModeCallback(this.selectionCallback);
        EditText editText = this.nameInput;
        // ORs two extra input-type flag bits onto the current type without clearing any.
        editText.setInputType(editText.getInputType() | 524288 | 8192);
        this.nameInput.setFocusableInTouchMode(true);
    }

    /**
     * Sets the value sent as isApplyInDrawer when OK is pressed.
     */
    public static void setApplyInDrawer(EditInfoActivity editInfoActivity, boolean apply) {
        editInfoActivity.applyInDrawer = apply;
    }

    /**
     * Sets the static paths used by getIconDirectory. An empty folder name or a null external
     * directory leaves the previous value in place.
     */
    public static void initStoragePaths(Context context, String folderName) {
        File externalFilesDir = context.getExternalFilesDir(null);
        if (!TextUtils.isEmpty(folderName)) {
            iconFolderName = folderName;
        }
        if (externalFilesDir != null) {
            externalFilesPath = externalFilesDir.getPath();
        }
    }

    /**
     * Starts a chooser for an image; the result comes back to onActivityResult as request 15. If
     * the start fails, nothing happens.
     */
    private void pickImageFromGallery() {
        try {
            Intent intent = new Intent().setType("image/*");
            intent.setAction("android.intent.action.PICK");
            startActivityForResult(Intent.createChooser(intent, getString(R.string.select_image)), 15);
        } catch (Exception ignored) {
        }
    }

    /**
     * Cancel only finishes. OK broadcasts the icon id, trimmed title, chosen bitmap and flags,
     * then finishes. Any other view returns without finishing.
     */
    @Override
    public void onClick(View view) {
        BitmapDrawable bitmapDrawable;
        int id = view.getId();
        if (id != R.id.edit_cancel) {
            if (id != R.id.edit_ok) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("icon_id", this.iconId);
            intent.putExtra("icon_title", this.nameInput.getText().toString().trim());
            Bitmap bitmapCurrent = null;
            // After a reset with no component, or no stored record for it, the origin icon is sent
            // as is; otherwise the preview is used.
            if (this.isReset && (this.componentName == null || AppInfoStore.getInstance(this).get(this.componentName.getPackageName(), this.componentName.getClassName()) == null)) {
                bitmapCurrent = this.originIcon;
            } else {
                Drawable drawable = this.iconView.getDrawable();
                if (drawable instanceof BitmapDrawable) {
                    // Reads whatever the preview shows, whether a mask result, a picture or a
                    // background copy.
                    bitmapCurrent = ((BitmapDrawable) this.iconView.getDrawable()).getBitmap();
                } else if (drawable instanceof StateListDrawable) {
                    bitmapCurrent = ((BitmapDrawable) drawable.getCurrent()).getBitmap();
                }
                // Bitmaps over 400 px on either side are passed through createIconBitmap first,
                // which keeps large pictures out of the broadcast.
                if (bitmapCurrent != null && (bitmapCurrent.getWidth() > 400 || bitmapCurrent.getHeight() > 400)) {
                    bitmapDrawable = new BitmapDrawable(bitmapCurrent);
                    bitmapCurrent = DisplayUtils.createIconBitmap(this, bitmapDrawable);
                }
            }
            intent.putExtra("icon_bitmap", bitmapCurrent);
            intent.putExtra("component_name", this.componentName);
            intent.putExtra("isApplyInDrawer", this.applyInDrawer);
            intent.putExtra("isReset", this.isReset);
            intent.putExtra("is_shortcut", this.isShortcut);
            // The action and setPackage limit delivery to receivers inside this app.
            intent.setAction("_editinfo_action");
            intent.setPackage(getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sendBroadcast(intent);
        }
        // Both buttons end the screen.
        finish();
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId != 6) {
            return false;
        }
        this.inputMethodManager.hideSoftInputFromWindow(this.nameInput.getWindowToken(), 0);
        return true;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus brings up the keyboard; losing focus does nothing here.
        if (hasFocus) {
            this.inputMethodManager.toggleSoftInput(0, 2);
        }
    }

    @Override
    protected final void onPause() {
        super.onPause();
        // Analytics session tracking, paired with the call in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches the storage request made by the pick-picture tile; 0 is
        // PERMISSION_GRANTED, so a grant resumes the pick.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == 0) {
            pickImageFromGallery();
        }
    }

    @Override
    protected final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * applyMark may be absent from the item layout; bindTemplateItem checks it for null.
     */
    static final class TemplateViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView label;
        private final ImageView applyMark;

        public TemplateViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.template_item);
            this.label = view.findViewById(R.id.tv_template);
            this.applyMark = view.findViewById(R.id.template_item_apply);
        }
    }

    /**
     * Adapter position 0 is the header; position p shows templateIds entry p − 1.
     */
    final class TemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
            implements View.OnClickListener {

        /**
         * Does nothing; bindTemplateItem replaces this listener on every template item with a
         * TemplateClickListener.
         */
        @Override
        public final void onClick(View view) {
        }

        @Override
        public final int getItemCount() {
            SelectorHelper.validateOuter(EditInfoActivity.this.helper);
            // One extra for the header: 42 template ids give 43 items.
            return EditInfoActivity.this.selector.templateIds.size() + 0 + 1;
        }

        @Override
        public final int getItemViewType(int position) {
            // Only the header uses type 1; every other position returns type 2.
            if (position == 0) {
                return 1;
            }
            SelectorHelper.validateOuter(EditInfoActivity.this.helper);
            return 2;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            if (viewHolder instanceof TemplateViewHolder) {
                SelectorHelper.validateOuter(EditInfoActivity.this.helper);
                // Subtracting 1 turns the adapter position into a template list index.
                TemplateSelector.bindTemplateItem(EditInfoActivity.this.selector, (TemplateViewHolder) viewHolder, position - 1);
            } else if (viewHolder instanceof CapsuleViewHolder) {
                // Index 0 is labeled 1x1; indices 1 to 3 also set a capsule picture.
                int capsuleIndex = position - 1;
                SelectorHelper selectorHelper = EditInfoActivity.this.helper;
                CapsuleViewHolder capsuleViewHolder = (CapsuleViewHolder) viewHolder;
                if (capsuleIndex == 0) {
                    capsuleViewHolder.label.setText("1x1");
                } else if (capsuleIndex == 1) {
                    capsuleViewHolder.label.setText("1x2");
                    capsuleViewHolder.icon.setImageResource(R.drawable.ic_adaptive_capsule_1x2);
                } else if (capsuleIndex == 2) {
                    capsuleViewHolder.label.setText("2x1");
                    capsuleViewHolder.icon.setImageResource(R.drawable.ic_adaptive_capsule_2x1);
                } else if (capsuleIndex == 3) {
                    capsuleViewHolder.icon.setImageResource(R.drawable.ic_adaptive_capsule_2x2);
                    capsuleViewHolder.label.setText("2x2");
                }
                capsuleViewHolder.itemView.setOnClickListener(new CapsuleClickListener(selectorHelper, capsuleIndex));
            } else if (viewHolder instanceof SectionViewHolder) {
                SectionViewHolder sectionViewHolder = (SectionViewHolder) viewHolder;
                SelectorHelper.validateOuter(EditInfoActivity.this.helper);
                sectionViewHolder.title.setText("IconShape");
            }
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            RecyclerView.ViewHolder holder = null;
            if (viewType != 1) {
                if (viewType != 2) {
                    if (viewType == 4) {
                        holder = new CapsuleViewHolder(LayoutInflater.from(EditInfoActivity.this).inflate(R.layout.edit_capsule_icon_item, viewGroup, false));
                    }
                } else {
                    View view = LayoutInflater.from(EditInfoActivity.this).inflate(R.layout.edit_info_template_item, viewGroup, false);
                    view.setOnClickListener(this);
                    holder = new TemplateViewHolder(view);
                }
            } else {
                holder = new SectionViewHolder(LayoutInflater.from(EditInfoActivity.this).inflate(R.layout.edit_info_section, viewGroup, false));
            }
            return holder;
        }
    }

    /**
     * selectedIndex is a template list index or -1 for none; headerOffset (1) turns it back into
     * an adapter position.
     */
    final class TemplateSelector {
        private int selectedIndex = -1;
        ArrayList<Integer> templateIds = new ArrayList<>();
        private int headerOffset = 1;

        /**
         * Handles a tap on list index position: 0 restores the app icon, 1 opens TemplateCropper,
         * 2 picks a picture (asking for storage permission first), and 3 up apply a mask. The
         * action tiles also clear the highlight; only mask taps set it.
         */
        public static void onTemplateSelected(TemplateSelector templateSelector, int position) {
            int previousIndex;
            EditInfoActivity activity = templateSelector.getActivity();
            activity.isReset = false;
            if (position != 0) {
                if (position != 1) {
                    if (position != 2) {
                        if (position >= 3 && position <= templateSelector.templateIds.size()) {
                            // Starts from the unmasked or white-backed source, not the last masked
                            // preview, so masks do not stack.
                            activity.currentIcon = activity.iconSelected ? activity.tintedIcon : activity.baseIcon;
                            int oldIndex = templateSelector.selectedIndex;
                            templateSelector.selectedIndex = position;
                            // Refreshes the old and new items: moving from index 3 to 5 refreshes
                            // adapter items 4 and 6. With no prior pick, oldIndex −1 refreshes
                            // item 0, the header.
                            if (activity.templateAdapter != null && oldIndex != templateSelector.selectedIndex) {
                                activity.templateAdapter.notifyItemChanged(templateSelector.headerOffset + oldIndex);
                                activity.templateAdapter.notifyItemChanged(templateSelector.headerOffset + templateSelector.selectedIndex);
                            }
                            Bitmap bitmap = activity.currentIcon;
                            // The mask is the template drawable itself, decoded at full
                            // resolution.
                            Bitmap maskBitmap = BitmapFactory.decodeResource(activity.getResources(), templateSelector.templateIds.get(position).intValue());
                            // When the global flag is on, the icon is normalized first; a null
                            // result keeps the un-normalized icon.
                            if (DisplayUtils.normalizeIcons) {
                                IconProcessor iconProcessor = activity.iconProcessor;
                                Bitmap bitmap2 = activity.currentIcon;
                                iconProcessor.getClass();
                                Bitmap normalized = IconProcessor.normalize(bitmap2);
                                if (normalized != null) {
                                    activity.currentIcon = normalized;
                                }
                            }
                            Bitmap bitmap3 = activity.currentIcon;
                            // Measures how much of the icon is opaque and whether its corners share a
                            // background color, to pick the scale used before applying the mask.
                            // [0] fills evenly, [1] scale, [2] looks round, [3] background color
                            float[] fArr = new float[4];
                            // A null or recycled bitmap leaves all four values at 0, so the
                            // default scale of 1.2 is used.
                            if (bitmap3 != null && !bitmap3.isRecycled()) {
                                int iHeight = bitmap3.getHeight();
                                int iWidth = bitmap3.getWidth();
                                double diagonalGap = 0.0d;
                                double topGap = 0.0d;
                                int horizontalCount = 0;
                                int verticalCount = 0;
                                boolean topFound = false;
                                boolean diagonalFound = false;
                                int backgroundColor = -1;
                                // Walks step from 0 up to the shorter side, sampling the middle
                                // row, middle column and top-left diagonal together.
                                for (int step = 0; step < iWidth && step < iHeight; step++) {
                                    int rowPixel = bitmap3.getPixel(step, iHeight / 2);
                                    // Counts nearly opaque pixels (alpha ≥ 200) across the middle
                                    // row and down the middle column.
                                    if (rowPixel != 0 && Color.alpha(rowPixel) >= 200) {
                                        horizontalCount++;
                                    }
                                    int halfWidth = iWidth / 2;
                                    int columnPixel = bitmap3.getPixel(halfWidth, step);
                                    if (columnPixel != 0 && Color.alpha(columnPixel) >= 200) {
                                        verticalCount++;
                                    }
                                    // topGap counts transparent pixels from the top edge down the
                                    // middle column until the first visible one, within the upper
                                    // half.
                                    if (step < halfWidth) {
                                        if (!topFound && Color.alpha(columnPixel) == 0) {
                                            topGap += 1.0d;
                                        } else {
                                            topFound = true;
                                        }
                                    }
                                    int diagonalPixel = bitmap3.getPixel(step, step);
                                    if (diagonalPixel != 0) {
                                        int alpha = Color.alpha(diagonalPixel);
                                    }
                                    if (step < halfWidth) {
                                        if (!diagonalFound && Color.alpha(diagonalPixel) == 0) {
                                            // step / cos(π/4) is step·√2, the distance from the
                                            // corner along the diagonal to the last transparent
                                            // pixel.
                                            diagonalGap = step / Math.cos(0.7853981633974483d);
                                        } else {
                                            if (!diagonalFound) {
                                                // When the diagonal first meets the shape, samples
                                                // four points just inside it, 4 px in when room
                                                // allows, one near each corner.
                                                int inset = step + 4 >= iWidth ? 0 : 4;
                                                int near = step + inset;
                                                try {
                                                    int topLeft = bitmap3.getPixel(near, near);
                                                    int farX = iWidth - step - inset;
                                                    int topRight = bitmap3.getPixel(farX, near);
                                                    int farY = iHeight - step - inset;
                                                    int bottomLeft = bitmap3.getPixel(near, farY);
                                                    int bottomRight = bitmap3.getPixel(farX, farY);
                                                    // If red, green and blue each vary by at most 5
                                                    // across the four samples, the shape is taken to
                                                    // have a single background color, and topLeft is
                                                    // recorded.
                                                    if (Math.max(Math.max(Color.red(topLeft), Color.red(bottomLeft)), Math.max(Color.red(topRight), Color.red(bottomRight))) - Math.min(Math.min(Color.red(topLeft), Color.red(bottomLeft)), Math.min(Color.red(topRight), Color.red(bottomRight))) <= 5 && Math.max(Math.max(Color.blue(topLeft), Color.blue(bottomLeft)), Math.max(Color.blue(topRight), Color.blue(bottomRight))) - Math.min(Math.min(Color.blue(topLeft), Color.blue(bottomLeft)), Math.min(Color.blue(topRight), Color.blue(bottomRight))) <= 5 && Math.max(Math.max(Color.green(topLeft), Color.green(bottomLeft)), Math.max(Color.green(topRight), Color.green(bottomRight))) - Math.min(Math.min(Color.green(topLeft), Color.green(bottomLeft)), Math.min(Color.green(topRight), Color.green(bottomRight))) <= 5) {
                                                        backgroundColor = topLeft;
                                                    }
                                                } catch (Exception e) {
                                                    // A sample outside the bitmap throws here and is
                                                    // only logged.
                                                    e.printStackTrace();
                                                }
                                            }
                                            diagonalFound = true;
                                        }
                                    }
                                }
                                // Diagonal length w·√2; half of it is the center-to-corner
                                // distance.
                                double diagonal = iWidth / Math.cos(0.7853981633974483d);
                                // Round when the edge is about equally far from the center
                                // straight up and along the diagonal. A full 192 px circle gives
                                // 96 − 0 = 96 and about 135.8 − 39.8 = 96, which is round; a full
                                // square gives 96 vs 135, which is not.
                                fArr[2] = Math.abs(((int) (iWidth / 2 - topGap)) - ((int) (diagonal / 2.0d - diagonalGap))) < 4 ? 1.0f : -1.0f;
                                float horizontalRatio = (horizontalCount * 1.0f) / iWidth;
                                float verticalRatio = (verticalCount * 1.0f) / iHeight;
                                // Fills evenly when row and column coverage differ by under 1% and
                                // both exceed 45%.
                                fArr[0] = (Math.abs(horizontalRatio - verticalRatio) < 0.01f && Math.min(horizontalRatio, verticalRatio) > 0.45f) ? 1.0f : -1.0f;
                                // Enlarges so the opaque span reaches 105% of the side: 160 of 192
                                // px covered gives 1.05 / 0.833 ≈ 1.26, and 1.64 if round.
                                float scale = 1.05f / ((Math.min(verticalCount, horizontalCount) * 1.0f) / iHeight);
                                fArr[1] = scale;
                                if (fArr[2] == 1.0f) {
                                    fArr[1] = scale * 1.3f;
                                }
                                fArr[3] = backgroundColor;
                            }
                            // Icons that do not fill evenly always use 1.2.
                            float iconScale = 1.2f;
                            if (fArr[0] > 0.0f) {
                                iconScale = fArr[1];
                            }
                            Rect rect = new Rect(0, 0, activity.currentIcon.getWidth(), activity.currentIcon.getHeight());
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(activity.currentIcon);
                            bitmapDrawable.setBounds(rect);
                            Bitmap scaledBitmap = Bitmap.createBitmap(activity.currentIcon.getWidth(), activity.currentIcon.getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(scaledBitmap);
                            canvas.save();
                            // Scales about the center, so anything pushed past the edges is cut
                            // off.
                            canvas.scale(iconScale, iconScale, rect.width() / 2, rect.height() / 2);
                            bitmapDrawable.draw(canvas);
                            canvas.restore();
                            BitmapDrawable maskDrawable = new BitmapDrawable(activity.getResources(), maskBitmap);
                            maskDrawable.setBounds(rect);
                            // DST_IN keeps the scaled icon only where the mask is opaque,
                            // stretched to the icon bounds.
                            maskDrawable.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                            maskDrawable.draw(canvas);
                            // Only the preview changes; currentIcon stays as the source for the
                            // next tap, and OK reads the preview.
                            Bitmap maskedIcon = DisplayUtils.createIconBitmap(activity, new BitmapDrawable(scaledBitmap));
                            activity.iconView.setImageBitmap(maskedIcon);
                            return;
                        }
                        return;
                    }
                    // Without permission the request uses code 1, and onRequestPermissionsResult
                    // resumes the pick.
                    if (PermissionHelper.hasStoragePermission(activity)) {
                        activity.pickImageFromGallery();
                    } else {
                        PermissionHelper.requestStoragePermission(activity, 1);
                    }
                    // Clears any highlight, since an action tile is not a mask.
                    previousIndex = templateSelector.selectedIndex;
                    if (previousIndex < 0) {
                        return;
                    }
                    templateSelector.selectedIndex = -1;
                    activity.templateAdapter.notifyItemChanged(templateSelector.headerOffset + previousIndex);
                    return;
                }
                // Prepares the cropper, then shows it with a CropCallback bound to this activity.
                com.welrovan.editlib.TemplateCropper templateCropper = new com.welrovan.editlib.TemplateCropper();
                templateCropper.prepare();
                templateCropper.show(activity, new com.welrovan.editlib.CropCallback(activity));
                previousIndex = templateSelector.selectedIndex;
                if (previousIndex < 0) {
                    return;
                }
                templateSelector.selectedIndex = -1;
                activity.templateAdapter.notifyItemChanged(templateSelector.headerOffset + previousIndex);
                return;
            }
            // Restore clears the highlight too, as the origin icon has no mask.
            EditInfoActivity.restoreAppIcon(activity);
            previousIndex = templateSelector.selectedIndex;
            if (previousIndex < 0) {
                return;
            }
            templateSelector.selectedIndex = -1;
            activity.templateAdapter.notifyItemChanged(templateSelector.headerOffset + previousIndex);
        }

        private EditInfoActivity getActivity() {
            return EditInfoActivity.this;
        }

        /**
         * Fills one template cell: the icon (tinted by row when not regular color), a label for
         * tiles 1 and 2 only, and the applied mark when this is the selected index. It also sets
         * the item's click listener with the same position.
         */
        static void bindTemplateItem(TemplateSelector templateSelector, TemplateViewHolder templateViewHolder, int position) {
            EditInfoActivity activity = templateSelector.getActivity();
            // position is the list index, already reduced by the header offset.
            Drawable drawable = activity.getResources().getDrawable(templateSelector.templateIds.get(position).intValue());
            int visibility = View.VISIBLE;
            if (!activity.isRegularColor) {
                drawable.setColorFilter(new PorterDuffColorFilter(activity.tintColors[position / 4], PorterDuff.Mode.SRC_IN));
            }
            templateViewHolder.icon.setImageDrawable(drawable);
            if (position == 2) {
                templateViewHolder.label.setText(activity.getResources().getString(R.string.edit_app_icon_pic));
                templateViewHolder.label.setVisibility(View.VISIBLE);
                if (!activity.isRegularColor) {
                    templateViewHolder.label.setTextColor(activity.tintColors[position / 4]);
                }
            } else if (position == 1) {
                templateViewHolder.label.setText(activity.getResources().getString(R.string.edit_app_icon_pack));
                if (!activity.isRegularColor) {
                    templateViewHolder.label.setTextColor(activity.tintColors[position / 4]);
                }
                templateViewHolder.label.setVisibility(View.VISIBLE);
            } else {
                // Labels are hidden on every other tile so recycled views do not keep a previous
                // label.
                templateViewHolder.label.setVisibility(View.GONE);
            }
            ImageView imageView = templateViewHolder.applyMark;
            if (imageView != null) {
                if (templateSelector.selectedIndex != position) {
                    visibility = View.GONE;
                }
                imageView.setVisibility(visibility);
            }
            // Both the tag and the listener carry the list index that onTemplateSelected expects.
            templateViewHolder.itemView.setTag(Integer.valueOf(position));
            templateViewHolder.itemView.setOnClickListener(new TemplateClickListener(templateSelector, position));
        }
    }

    /**
     * Holds the label and picture of a capsule size option.
     */
    final class CapsuleViewHolder extends RecyclerView.ViewHolder {
        private TextView label;
        private ImageView icon;

        public CapsuleViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(androidx.loader.R.id.icon);
            this.label = view.findViewById(R.id.tv);
        }
    }

    /**
     * The section layout's root must be a TextView, since the whole view is cast to one.
     */
    final class SectionViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public SectionViewHolder(View view) {
            super(view);
            this.title = (TextView) view;
        }
    }

    /**
     * Reached through the outer activity; its one static helper is called before several adapter
     * steps.
     */
    final class SelectorHelper {

        // Has no visible effect; only touches the storage path and the outer activity
        static void validateOuter(SelectorHelper selectorHelper) {
            selectorHelper.getClass();
            String path = EditInfoActivity.externalFilesPath;
            EditInfoActivity activity = selectorHelper.getActivity();
            activity.getClass();
        }

        private EditInfoActivity getActivity() {
            return EditInfoActivity.this;
        }
    }
}
