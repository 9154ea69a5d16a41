/*
 * Shows a live preview of launcher icons and lets the user tune icon scale, label color, label
 * size, label shadow, single-line labels and label visibility for either the desktop or the app
 * drawer. onCreate reads the "AppearanceType" intent extra once, and that choice selects every
 * preference key and default used afterward. Each control is first loaded from LauncherPrefs and
 * applied to the preview BubbleTextViews. It then gets a listener that writes the new value back
 * to LauncherPrefs and reapplies it to the same icons, so the preview follows the stored setting.
 */
package com.a13.launcher.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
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

public class IconLayoutActivity extends AppCompatActivity {
    /**
     * Value of mLayoutType for the app drawer; the desktop is the literal 1, which is also the
     * field's starting value.
     */
    public static final int DRAWER_LAYOUT = 0;

    private AllAppsList mAppsList;
    /**
     * Fixed once in onCreate and read again inside the listeners, so it must not change after
     * setup.
     */
    int mLayoutType = 1;
    /**
     * Preview icons taken from the children of preview_icons; every setting is applied to each of
     * them.
     */
    ArrayList<BubbleTextView> mIcons = new ArrayList<>();
    DeviceProfile mDeviceProfile;
    /**
     * Holds the application context, used for preference reads and writes; the color picker dialog
     * is given the activity itself instead.
     */
    Context mContext;

    private ViewGroup mContainerView;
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
        // Zero resources turn off the enter animation; onPause does the same for the exit.
        overridePendingTransition(0, 0);
        setContentView(R.layout.icon_layout_activity);
        Context appContext = getApplicationContext();
        this.mContext = appContext;
        LauncherAppState appState = LauncherAppState.getInstance(appContext);
        this.mDeviceProfile = appState.getInvariantDeviceProfile().getDeviceProfile(this.mContext);
        // The intent must carry extras; any value other than "desktop", including a missing key,
        // selects the drawer layout.
        String type = getIntent().getExtras().getString("AppearanceType");
        if (TextUtils.equals("desktop", type)) {
            this.mLayoutType = 1;
        } else {
            this.mLayoutType = IconLayoutActivity.DRAWER_LAYOUT;
        }

        this.mToolbar = findViewById(R.id.toolbar);
        this.mContainerView = findViewById(R.id.fragment_container);
        this.mPreviewIconParent = findViewById(R.id.preview_icons);
        int index = 0;

        // Every child of preview_icons is cast to BubbleTextView, so that layout may hold only
        // such views.
        while(index < this.mPreviewIconParent.getChildCount()) {
            this.mIcons.add((BubbleTextView) this.mPreviewIconParent.getChildAt(index));
            ++index;
        }

        if (this.mLayoutType == IconLayoutActivity.DRAWER_LAYOUT) {
            String colorStyle = SettingData.getDrawerBgColorStyle(this);
            int color = SettingData.getDrawerBgColor(this);
            // Only these four styles tint the container with the stored drawer color; any other
            // style keeps the layout's own background, and the desktop never tints it.
            if (TextUtils.equals(colorStyle, "Dark") || (TextUtils.equals(colorStyle, "Transparent"))
                    || (TextUtils.equals(colorStyle, "Light")) || (TextUtils.equals(colorStyle, "Custom"))) {
                this.mContainerView.setBackgroundColor(color);
            }
        }

        this.mIconSizeSeekBar = this.findViewById(R.id.scale_seekbar);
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
        // Real installed apps from the model fill the preview so it looks like the actual grid.
        this.mAppsList = appState.getModel().mBgAllAppsList;
        if (this.mAppsList.data.size() > 0) {
            int i = 0;
            // Bounded by both lists: with 3 apps and 5 preview icons, only the first 3 icons are
            // filled and the rest keep their layout content.
            while (i < this.mAppsList.data.size() && i < this.mIcons.size()) {
                this.mIcons.get(i).applyFromApplicationInfo(this.mAppsList.data.get(i));
                ++i;
            }
        }

        // Final so the seek bar listener below can capture it.
        final String scaleKey = this.mLayoutType == 1 ? "ui_desktop_icon_scale" : "ui_drawer_icon_scale";
        float scale = LauncherPrefs.getFloatCustomDefault(this.mContext, scaleKey);
        for (BubbleTextView icon : this.mIcons) {
            icon.updateIconScale(scale);
        }
        // seek bar progress 0 stands for an icon scale of 80 %
        int progressScale = Math.round(100 * scale - 80);
        // A stored scale of 1.0 gives 100 - 80 = 20, shown as "100 %"; Math.round absorbs float
        // error such as 0.8999 becoming 90, not 89.
        this.mIconSizeSeekBar.setProgress(progressScale);
        this.mIconSizeTextView.setText((progressScale + 80) + " %");
        // Registered after setProgress, so the initial position does not trigger a write back to
        // the preferences.
        this.mIconSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                IconLayoutActivity.this.mIconSizeTextView.setText((progress + 80) + " %");
                // Progress 20 gives (20 + 80) * 0.01 = 1.0, computed in double and narrowed to
                // float.
                float scale = (float) ((progress + 80) * 0.01);
                LauncherPrefs.putFloat(IconLayoutActivity.this.mContext, scaleKey, scale);
                for (BubbleTextView icon : IconLayoutActivity.this.mIcons) {
                    icon.updateIconScale(scale);
                }
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Desktop and drawer use different keys and different resource defaults for the label
        // color.
        final String colorKey;
        int defaultColor;
        if (this.mLayoutType == 1) {
            colorKey = "ui_desktop_text_color_dark";
            defaultColor = ContextCompat.getColor(this.mContext, R.color.workspace_icon_text_color);
        } else {
            colorKey = "ui_drawer_color";
            defaultColor = ContextCompat.getColor(this.mContext, R.color.allapps_icon_text_color);
        }

        // The stored color, or the resource default, is applied to the preview labels and the
        // swatch so both start out in agreement.
        int color = LauncherPrefs.getIntCustomDefault(this.mContext, defaultColor, colorKey);
        for (BubbleTextView text : this.mIcons) {
            text.setTextColor(color);
        }
        this.mLabelColorSwatch.setColor(color);
        this.mLabelColorSwatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // A new picker is built on each click and seeded with the currently stored color.
                ColorPickerPreference dialog = new ColorPickerPreference(IconLayoutActivity.this);
                dialog.setKey("ui_dock_background_color");
                dialog.setAlphaSliderEnabled(true);
                dialog.setHexValueEnabled(true);
                int cur = LauncherPrefs.getInt(IconLayoutActivity.this, R.color.hotseat_bg, colorKey);
                dialog.setColor(cur);
                dialog.showDialog();
                // The listener writes the chosen color under colorKey and recolors the preview;
                // returning true accepts the change.
                dialog.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public final boolean onPreferenceChange(Preference preference, Object newValue) {
                        // The picker reports the color as an Integer; any other type would fail
                        // this cast.
                        int color = ((Integer) newValue).intValue();
                        LauncherPrefs.putInt(IconLayoutActivity.this, color, colorKey);
                        for (BubbleTextView text : IconLayoutActivity.this.mIcons) {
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

        // The stored value is a multiplier on the device profile's label pixel size, so 1.0 keeps
        // the profile size unchanged.
        float labelSizeScale = LauncherPrefs.getFloatCustomDefault(mContext, textSizeKey);
        float textSize;
        if (this.mLayoutType == 1) {
            textSize = this.mDeviceProfile.iconTextSizePx * labelSizeScale;
        } else {
            textSize = this.mDeviceProfile.allAppsIconTextSizePx * labelSizeScale;
        }

        for (BubbleTextView text : this.mIcons) {
            // The pixel size from the device profile is applied without a second density scaling.
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        // seek bar progress 0 stands for a label scale of 0.8
        this.mLabelSizeSeekBar.setProgress((int)(10 * labelSizeScale - 8));
        // A scale of 1.0 puts the bar at 10 * 1.0 - 8 = 2; like the icon bar, this listener is
        // attached after setProgress, so setup writes nothing.
        this.mLabelSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 4 gives (4 + 8) * 0.1 = 1.2, a label 20 % larger than the profile size.
                float labelSizeScale = (progress + 8) * 0.1F;
                LauncherPrefs.putFloat(IconLayoutActivity.this.mContext, textSizeKey, labelSizeScale);
                float textSize;
                // The base size is picked the same way as during setup, so the drawer preview
                // scales from the all-apps text size.
                if (IconLayoutActivity.this.mLayoutType == 1) {
                    textSize = IconLayoutActivity.this.mDeviceProfile.iconTextSizePx * labelSizeScale;
                } else {
                    textSize = IconLayoutActivity.this.mDeviceProfile.allAppsIconTextSizePx * labelSizeScale;
                }

                for (BubbleTextView text : IconLayoutActivity.this.mIcons) {
                    text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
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
        // The shadow defaults to off when nothing is stored.
        boolean shadow = LauncherPrefs.getBooleanCustomDefault(this.mContext, textShadowKey, false);
        this.mLabelShadowCheckBox.setChecked(shadow);
        for (BubbleTextView text : this.mIcons) {
            text.setShadow(shadow);
        }

        this.mLabelShadowCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // A checked text view does not toggle itself on a click, so the listener does.
                IconLayoutActivity.this.mLabelShadowCheckBox.toggle();
                // Read after toggle, so the value saved and applied is the new state.
                boolean enable = IconLayoutActivity.this.mLabelShadowCheckBox.isChecked();
                LauncherPrefs.putBoolean(IconLayoutActivity.this.mContext, enable, textShadowKey);
                for (BubbleTextView text : IconLayoutActivity.this.mIcons) {
                    text.setShadow(enable);
                }
            }
        });

        final String textSingleLinesKey;
        if (this.mLayoutType == 1) {
            textSingleLinesKey = "ui_desktop_text_single_lines";
        } else {
            textSingleLinesKey = "ui_drawer_text_single_lines";
        }

        // Single-line labels default to on when nothing is stored.
        boolean singleLine = LauncherPrefs.getBooleanCustomDefault(this.mContext, textSingleLinesKey, true);
        this.mLabelSingleLineCheckBox.setChecked(singleLine);
        for (BubbleTextView text : this.mIcons) {
            text.setSingleLine(singleLine);
        }

        this.mLabelSingleLineCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Same toggle-then-read order as the shadow box, so the saved value matches the
                // check mark.
                IconLayoutActivity.this.mLabelSingleLineCheckBox.toggle();
                boolean enable = IconLayoutActivity.this.mLabelSingleLineCheckBox.isChecked();
                LauncherPrefs.putBoolean(IconLayoutActivity.this.mContext, enable, textSingleLinesKey);
                for (BubbleTextView text : IconLayoutActivity.this.mIcons) {
                    text.setSingleLine(enable);
                }
            }
        });

        // Not declared final, but assigned in each branch only once, so the switch listener can
        // still capture it.
        String textVisibleKey;
        if (this.mLayoutType == 1) {
            textVisibleKey = "ui_desktop_text_visible";
        } else {
            textVisibleKey = "ui_drawer_text_visible";
        }

        // Labels default to visible when nothing is stored.
        boolean textVisible = LauncherPrefs.getBooleanCustomDefault(this.mContext, textVisibleKey, true);
        this.mLabelVisibleSwitch.setChecked(textVisible);
        for (BubbleTextView text : this.mIcons) {
            text.setTextVisibility(textVisible);
        }
        this.mLabelVisibleSwitch.setOnCheckListener(new Switch.OnCheckListener() {
            @Override
            public final void onCheck(Switch sw) {
                boolean enable = sw.isChecked();
                LauncherPrefs.putBoolean(IconLayoutActivity.this.mContext, enable, textVisibleKey);
                for (BubbleTextView text : IconLayoutActivity.this.mIcons) {
                    text.setTextVisibility(enable);
                }

                // Hiding labels disables every other label control; their stored values are left
                // as they are.
                IconLayoutActivity.this.mLabelShadowCheckBox.setEnabled(enable);
                IconLayoutActivity.this.mLabelSingleLineCheckBox.setEnabled(enable);
                IconLayoutActivity.this.mLabelColorSwatch.setEnabled(enable);
                IconLayoutActivity.this.mLabelSizeSeekBar.setEnabled(enable);
            }
        });

        // The check listener was attached after setChecked, so it could not run for the stored
        // value; the dependent controls get their starting enabled state here instead.
        this.mLabelShadowCheckBox.setEnabled(textVisible);
        this.mLabelSingleLineCheckBox.setEnabled(textVisible);
        this.mLabelColorSwatch.setEnabled(textVisible);
        this.mLabelSizeSeekBar.setEnabled(textVisible);
    }

    @Override
    protected final void onPause() {
        super.onPause();
        // Repeated here so leaving the screen also runs without a transition animation.
        overridePendingTransition(0, 0);
        // Paired with the call in onResume so the analytics agent can track the time this screen
        // is in the foreground.
        MobclickAgent.onPause(this);
    }

    @Override
    protected final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
