package com.a13.launcher.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.preference.Preference;

import com.a13.launcher.AllAppsList;
import com.a13.launcher.BubbleTextView;
import com.a13.launcher.DeviceProfile;
import com.a13.launcher.LauncherAppState;
import com.a13.launcher.setting.data.SettingData;
import com.extra.preferencelib.preferences.colorpicker.ColorPickerPreference;
import com.extra.preferencelib.preferences.colorpicker.ui.ColorPickerSwatch;
import com.welrovan.android13.R;
import com.material.widget.Switch;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Preview screen for icon and label appearance of either the desktop or the app drawer; every
 * control writes its preference immediately and reapplies it to the preview icons.
 */
public class IconLayoutActivity extends AppCompatActivity {
	public static final int DRAWER_LAYOUT;

    static {
        // Layout type 0 is the drawer; 1, used literally throughout, is the desktop.
        DRAWER_LAYOUT = 0;
    }

    private AllAppsList mAppsList;
    int mLayoutType = 1;
    ArrayList mIcons = new ArrayList();
    DeviceProfile mDeviceProfile;
    Context mContext;

    private ViewGroup mcontainerView;
    private Toolbar mToolbar;
    private LinearLayout mPreviewIconParent;

    private View mLabelShadowContainer;
    private View mLabelSingleContainer;
    TextView mIconSizeTextView;
    private Switch mLabelVisibleSwitch;
    ColorPickerSwatch mLabelColorSwatch;
    AppCompatSeekBar mLabelSizeSeekBar;
    private AppCompatSeekBar mIconSizeSeekBar;
    AppCompatCheckedTextView mLabelShadowCheckBox;
    AppCompatCheckedTextView mLabelSingleLineCheckBox;

    @Override
    protected final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero animations on both enter and exit so the settings screen appears and leaves without
        // a transition.
        overridePendingTransition(0, 0);
        setContentView(R.layout.icon_layout_activity);
        Context appContext = getApplicationContext();
        // Preferences are read and written with the application context rather than the activity.
        this.mContext = appContext;
        LauncherAppState instance = LauncherAppState.getInstance(appContext);
        this.mDeviceProfile = instance.getInvariantDeviceProfile().getDeviceProfile(this.mContext);
        float distanceScaleFactor = getResources().getDisplayMetrics().density;
        // Throws if the activity was started without extras; any value other than "desktop",
        // including null, selects the drawer layout.
        String type = getIntent().getExtras().getString("AppearanceType");
        if (TextUtils.equals("desktop", type)) {
            this.mLayoutType = 1;
        } else {
            this.mLayoutType = IconLayoutActivity.DRAWER_LAYOUT;
        }

        this.mToolbar = findViewById(R.id.toolbar);
        this.mcontainerView = findViewById(R.id.fragment_container);
        this.mPreviewIconParent = findViewById(R.id.preview_icons);
        int index = 0;

        // Every child of the preview container is cast to BubbleTextView, so the layout must hold
        // only such views there.
        while(index < this.mPreviewIconParent.getChildCount()) {
            this.mIcons.add((BubbleTextView)this.mPreviewIconParent.getChildAt(index));
            ++index;
        }

        if (this.mLayoutType == IconLayoutActivity.DRAWER_LAYOUT) {
            String color_style = SettingData.getDrawerBgColorStyle(this);
            int color = SettingData.getDrawerBgColor(this);
            // Only these four named styles recolour the preview background; any other stored style
            // leaves the layout's own background.
            if (TextUtils.equals(color_style, "Dark") || (TextUtils.equals(color_style, "Transparent"))
                    || (TextUtils.equals(color_style, "Light")) || (TextUtils.equals(color_style, "Custom"))) {
                this.mcontainerView.setBackgroundColor(color);
            }
        }

        this.mIconSizeSeekBar = this.findViewById(R.id.scale_seekbar);
        Switch mIconSizeSwitch = this.findViewById(R.id.scale_switch);
        this.mIconSizeTextView = this.findViewById(R.id.scale_textview);
        this.mLabelVisibleSwitch = this.findViewById(R.id.label_visible);
        this.mLabelSizeSeekBar = this.findViewById(R.id.label_size_seekbar);
        this.mLabelSingleContainer = this.findViewById(R.id.label_single_line_frame);
        this.mLabelShadowContainer = this.findViewById(R.id.label_shadow_frame);
        this.mLabelShadowCheckBox = this.findViewById(R.id.label_shadow);
        this.mLabelSingleLineCheckBox = this.findViewById(R.id.label_single_line);
        this.mLabelColorSwatch = this.findViewById(R.id.label_color);
        this.mToolbar.setTitle(this.getTitle());
        this.setSupportActionBar(this.mToolbar);
        this.mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                IconLayoutActivity.this.finish();
            }
        });
        this.mAppsList = instance.getModel().mBgAllAppsList;
        if (this.mAppsList.data.size() > 0) {
            int i = 0;
            // Fills at most as many preview icons as there are apps; with fewer apps the remaining
            // icons keep their layout content.
            while (i < this.mAppsList.data.size() && i < this.mIcons.size()) {
                ((BubbleTextView)this.mIcons.get(i)).applyFromApplicationInfo(this.mAppsList.data.get(i));
                ++i;
            }
        }

        // Every preference below is chosen per layout type, so the desktop and drawer settings are
        // stored and edited independently.
        final String scaleKey = this.mLayoutType == 1 ? "ui_desktop_icon_scale" : "ui_drawer_icon_scale";
        float scale = LauncherPrefs.getFloatCustomDefault(this.mContext, scaleKey);
        ArrayList icons_temp = this.mIcons;
        int size = icons_temp.size();
        for (int j = 0; j < size; j++) {
            BubbleTextView icon_temp = (BubbleTextView) icons_temp.get(j);
            icon_temp.updateIconScale(scale);
        }
        // seek bar progress 0 stands for an icon scale of 80 %
        int progress_scale = Math.round(100 * scale - 80);
        this.mIconSizeSeekBar.setProgress(progress_scale);
        this.mIconSizeTextView.setText((progress_scale + 80) + " %");
        this.mIconSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                IconLayoutActivity.this.mIconSizeTextView.setText((progress + 80) + " %");
                // Inverse of the mapping used when the bar was initialised: progress 20 becomes
                // (20 + 80) * 0.01 = 1.0, so the value written back matches what was read.
                float scale = (float) ((progress + 80) * 0.01);
                LauncherPrefs.putFloat(IconLayoutActivity.this.mContext, scaleKey, scale);
                ArrayList icons_temp = IconLayoutActivity.this.mIcons;
                int size = icons_temp.size();
                for (int i = 0; i < size; i++) {
                    BubbleTextView icon_temp = (BubbleTextView) icons_temp.get(i);
                    icon_temp.updateIconScale(scale);
                }
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        final String colorKey;
        int default_color;
        if (this.mLayoutType == 1) {
            colorKey = "ui_desktop_text_color_dark";
            default_color = ContextCompat.getColor(this.mContext, R.color.workspace_icon_text_color);
        } else {
            colorKey = "ui_drawer_color";
            default_color = ContextCompat.getColor(this.mContext, R.color.allapps_icon_text_color);
        }

        int color = LauncherPrefs.getIntCustomDefault(this.mContext, default_color, colorKey);
        ArrayList texts = this.mIcons;
        int cnt = texts.size();
        for (int i = 0; i < cnt; i++) {
            BubbleTextView text = (BubbleTextView) texts.get(i);
            text.setTextColor(color);
        }
        this.mLabelColorSwatch.setColor(color);
        this.mLabelColorSwatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ColorPickerPreference dialog = new ColorPickerPreference(IconLayoutActivity.this);
                // The dialog's own key differs from colorKey; the chosen colour is persisted only
                // through the listener below, under colorKey.
                dialog.setKey("ui_dock_background_color");
                dialog.setAlphaSliderEnabled(true);
                dialog.setHexValueEnabled(true);
                // The current colour shown in the dialog is read with a different default than the
                // one used for the preview above, so with nothing stored the two may differ.
                int cur = LauncherPrefs.getInt(IconLayoutActivity.this, R.color.hotseat_bg, colorKey);
                dialog.setColor(cur);
                dialog.showDialog();
                dialog.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public final boolean onPreferenceChange(Preference preference, Object newValue) {
                        int color = ((Integer) newValue).intValue();
                        LauncherPrefs.putInt(IconLayoutActivity.this, color, colorKey);
                        ArrayList texts = IconLayoutActivity.this.mIcons;
                        int cnt = texts.size();
                        for (int i = 0; i < cnt; i++) {
                            BubbleTextView text = (BubbleTextView) texts.get(i);
                            text.setTextColor(color);
                        }
                        return true;
                    }
                });
            }
        });
        final String textSizeKey;
        if (this.mLayoutType == 1) {
            textSizeKey = "ui_desktop_text_size";
        } else {
            textSizeKey = "ui_drawer_text_size";
        }

        float labelsize_scale = LauncherPrefs.getFloatCustomDefault(mContext, textSizeKey);
        float text_size;
        if (this.mLayoutType == 1) {
            text_size = this.mDeviceProfile.iconTextSizePx * labelsize_scale;
        } else {
            text_size = this.mDeviceProfile.allAppsIconTextSizePx * labelsize_scale;
        }

        ArrayList texts_1 = this.mIcons;
        int cnt_1 = texts_1.size();
        for (int i = 0; i < cnt_1; i++) {
            BubbleTextView text = (BubbleTextView) texts_1.get(i);
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel size from the device profile is
            // applied without a second density scaling.
            text.setTextSize(0, text_size);
        }
        // seek bar progress 0 stands for a label scale of 0.8
        this.mLabelSizeSeekBar.setProgress((int)(10 * labelsize_scale - 8));
        this.mLabelSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 2 maps back to (2 + 8) * 0.1 = 1.0; each step changes the label by a
                // tenth of the base size from the device profile.
                float labelsize_scale = (progress + 8) * 0.1F;
                LauncherPrefs.putFloat(IconLayoutActivity.this.mContext, textSizeKey, labelsize_scale);
                float text_size;
                if (IconLayoutActivity.this.mLayoutType == 1) {
                    text_size = IconLayoutActivity.this.mDeviceProfile.iconTextSizePx * labelsize_scale;
                } else {
                    text_size = IconLayoutActivity.this.mDeviceProfile.allAppsIconTextSizePx * labelsize_scale;
                }

                ArrayList texts = IconLayoutActivity.this.mIcons;
                int cnt  = texts.size();
                for (int i = 0; i < cnt; i++) {
                    BubbleTextView text = (BubbleTextView) texts.get(i);
                    text.setTextSize(0, text_size);
                }
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        final String textShadowKey;
        if (this.mLayoutType == 1) {
            textShadowKey = "ui_desktop_text_shadow";
        } else {
            textShadowKey = "ui_drawer_text_shadow";
        }
        // Shadow defaults to off, while single line and label visibility below default to on.
        boolean shadow = LauncherPrefs.getBooleanCustomDefault(this.mContext, textShadowKey, false);
        this.mLabelShadowCheckBox.setChecked(shadow);
        ArrayList texts_2 = this.mIcons;
        int cnt_2 = texts_2.size();
        for (int i = 0; i < cnt_2; i++) {
            BubbleTextView text = (BubbleTextView) texts_2.get(i);
            text.setShadow(shadow);
        }

        this.mLabelShadowCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // A checked text view does not toggle itself on a click, so the listener does.
                IconLayoutActivity.this.mLabelShadowCheckBox.toggle();
                boolean enable = IconLayoutActivity.this.mLabelShadowCheckBox.isChecked();
                LauncherPrefs.putBoolean(IconLayoutActivity.this.mContext, enable, textShadowKey);
                ArrayList texts = IconLayoutActivity.this.mIcons;
                int cnt = texts.size();
                int cnt_2 = 0;
                while (cnt_2 < cnt) {
                    BubbleTextView text = (BubbleTextView) texts.get(cnt_2);
                    text.setShadow(enable);
                    ++cnt_2;
                }
            }
        });

        final String textSingleLinesKey;
        if (this.mLayoutType == 1) {
            textSingleLinesKey = "ui_desktop_text_single_lines";
        } else {
            textSingleLinesKey = "ui_drawer_text_single_lines";
        }

        boolean singleLine = LauncherPrefs.getBooleanCustomDefault(this.mContext, textSingleLinesKey, true);
        this.mLabelSingleLineCheckBox.setChecked(singleLine);
        ArrayList texts_3 = this.mIcons;
        int cnt_3 = texts_3.size();
        for (int i = 0; i < cnt_3; i++) {
            BubbleTextView text = (BubbleTextView) texts_3.get(i);
            text.setSingleLine(singleLine);
        }

        this.mLabelSingleLineCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                IconLayoutActivity.this.mLabelSingleLineCheckBox.toggle();
                boolean enable = IconLayoutActivity.this.mLabelSingleLineCheckBox.isChecked();
                LauncherPrefs.putBoolean(IconLayoutActivity.this.mContext, enable, textSingleLinesKey);
                ArrayList texts = IconLayoutActivity.this.mIcons;
                int cnt = texts.size();
                for (int i = 0; i < cnt; i++) {
                    BubbleTextView text = (BubbleTextView) texts.get(i);
                    text.setSingleLine(enable);
                }
            }
        });

        String textVisibleKey;
        if (this.mLayoutType == 1) {
            textVisibleKey = "ui_desktop_text_visible";
        } else {
            textVisibleKey = "ui_drawer_text_visible";
        }

        boolean textVisible = LauncherPrefs.getBooleanCustomDefault(this.mContext, textVisibleKey, true);
        this.mLabelVisibleSwitch.setChecked(textVisible);
        ArrayList texts_4 = this.mIcons;
        int cnt_4  = texts_4.size();
        for (int i = 0; i < cnt_4; i++) {
            BubbleTextView text = (BubbleTextView) texts_4.get(i);
            text.setTextVisibility(textVisible);
        }
        this.mLabelVisibleSwitch.setOnCheckListener(new Switch.OnCheckListener() {
            @Override
            public final void onCheck(Switch sw) {
                boolean enable = sw.isChecked();
                LauncherPrefs.putBoolean(IconLayoutActivity.this.mContext, enable, textVisibleKey);
                ArrayList texts = IconLayoutActivity.this.mIcons;
                int cnt = texts.size();
                for (int i = 0; i < cnt; i++) {
                    BubbleTextView text = (BubbleTextView) texts.get(i);
                    text.setTextVisibility(enable);
                }

                // Hidden labels make the other label controls meaningless, so they are disabled
                // together with the visibility switch.
                IconLayoutActivity.this.mLabelShadowCheckBox.setEnabled(enable);
                IconLayoutActivity.this.mLabelSingleLineCheckBox.setEnabled(enable);
                IconLayoutActivity.this.mLabelColorSwatch.setEnabled(enable);
                IconLayoutActivity.this.mLabelSizeSeekBar.setEnabled(enable);
            }
        });

        // Initial enabled state must mirror the stored visibility, since the switch listener only
        // runs on later changes.
        this.mLabelShadowCheckBox.setEnabled(textVisible);
        this.mLabelSingleLineCheckBox.setEnabled(textVisible);
        this.mLabelColorSwatch.setEnabled(textVisible);
        this.mLabelSizeSeekBar.setEnabled(textVisible);
    }

    @Override
    protected final void onPause() {
        super.onPause();
        // Repeated on pause so leaving the screen also runs without a transition.
        overridePendingTransition(0, 0);
        MobclickAgent.onPause(this);
    }

    @Override
    protected final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
