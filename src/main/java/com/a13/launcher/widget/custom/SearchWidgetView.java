/*
 * A launcher search bar that swaps its XML children for a default layout and shows one of three
 * sub-layouts, chosen by a saved shape preference: a plain bar for shapes 0–2, a date-plus-bar
 * layout for shapes 3 and 4, or a borderless logo, mic and box layout for shape 5. setSearchStyle
 * reads the shape, color and logo preferences and applies them. It runs once at inflate and again
 * whenever the "search_style_action" broadcast arrives. The broadcast receiver and, for date
 * shapes, a time-change listener are registered on inflate or attach and removed on detach. Clicks
 * start a text search, voice input, a calendar view or the app drawer.
 */
package com.a13.launcher.widget.custom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.a13.launcher.Launcher;
import com.a13.launcher.LauncherAppState;
import com.a13.launcher.Utilities;
import com.a13.launcher.qsb.QsbWidgetHostView;
import com.a13.launcher.setting.SearchDrawable;
import com.a13.launcher.theme.LauncherThemeUtil;
import com.a13.launcher.util.UIUtils;
import com.a13.launcher.setting.LauncherPrefs;
import com.welrovan.android13.R;

import java.util.Calendar;

import timechange.TimeChangeHelper;

public class SearchWidgetView extends FrameLayout implements View.OnClickListener, View.OnLongClickListener, TimeChangeHelper.TimeChangeListener {

    /**
     * Resource ids read from the logo and mic arrays in onFinishInflate. The logo preference
     * indexes both arrays, so its value must be below both lengths.
     */
    private int[] mLogoIds;
    private int[] mVoiceIds;
    private SearchDrawable mDrawable;
    private int mShape;
    private View mSearchContent, mSearchLogo, mPixelContent, mPixelBg, mPixelDate, mSearchNoBgContent;
    private TextView mYear, mDay;
    private ImageView mSearchVoice, mSearchNoBgLogo, mSearchNoBgVoice, mSearchNoBgBox;
    private int mLogo;
    private int mColor;
    /**
     * True while mSearchStyleReceiver is registered. onFinishInflate and onAttachedToWindow both
     * register, and this flag stops the second call from registering again. onDetachedFromWindow
     * only unregisters when it is true.
     */
    private boolean isRegisterSearchBR;
    /**
     * Reapplies the whole style when the search-style action is broadcast, so a changed preference
     * shows without rebuilding the view.
     */
    private BroadcastReceiver mSearchStyleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "search_style_action")) {
                setSearchStyle(context);
            }
        }
    };

    public SearchWidgetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchWidgetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Copies a typed-array resource into plain ids; an entry that is not a resource reference
     * gives 0. The TypedArray is recycled before returning and must not be touched afterward.
     */
    private int[] getIds(int resId) {
        TypedArray a = getResources().obtainTypedArray(resId);
        int size = a.length();
        int[] ids = new int[size];

        for (int i = 0; i < size; i++) {
            ids[i] = a.getResourceId(i, 0);
        }
        a.recycle();
        return ids;
    }

    private void setSearchStyle(Context context) {
        // Before onFinishInflate has bound the child views, this returns without reading any
        // preference.
        if (mSearchContent == null) {
            return;
        }
        // The shape defaults to 1, a plain bar, and the color defaults to the
        // search_bar_default_color resource.
        mShape = LauncherPrefs.getIntCustomDefault(context, 1, "ui_desktop_search_bar_background");
        mColor = LauncherPrefs.getIntCustomDefault(context, getResources().getColor(R.color.search_bar_default_color), "ui_desktop_search_bar_color");
        String packageName = LauncherThemeUtil.getThemePackageName(context, false);
        // For the four listed theme packages, the bar color comes from the icon cache's background
        // color instead. A return of -1 keeps the preference color.
        if (TextUtils.equals(packageName, "com.oro.launcher.wallpaper_adapter_samsung") || TextUtils.equals(packageName, "com.oro.launcher.wallpaper_adapter_ios") || TextUtils.equals(packageName, "com.oro.launcher.wallpaper_adapter_circle") || TextUtils.equals(packageName, "com.oro.launcher.wallpaper_adapter_native")) {
            int color = LauncherAppState.getInstance(context).getIconCache().getColorBg();
            if (color != -1)
                mColor = color;
        }
        mLogo = LauncherPrefs.getIntCustomDefault(context, 0, "ui_desktop_search_bar_logo");
        mDrawable = new SearchDrawable(context, mShape, mColor, mLogo);
        // All three layouts are hidden first so that at most one becomes visible below. A shape
        // outside 0–5 leaves all three hidden.
        mSearchContent.setVisibility(View.GONE);
        mPixelContent.setVisibility(View.GONE);
        mSearchNoBgContent.setVisibility(View.GONE);
        if (mShape == 0 || mShape == 1 || mShape == 2) {
            resetDrawable(context);
            mSearchContent.setVisibility(View.VISIBLE);
            mSearchContent.setBackground(mDrawable);
            // Logo 6 swaps in the small logo, but the mic still reads mVoiceIds[6], so the mic
            // array needs at least seven entries.
            if (mLogo == 6) {
                mSearchLogo.setBackground(ContextCompat.getDrawable(context, R.drawable.search_logo_small));
            } else {
                mSearchLogo.setBackground(ContextCompat.getDrawable(context, mLogoIds[mLogo]));
            }
            mSearchVoice.setImageResource(mVoiceIds[mLogo]);
        } else if (mShape == 3 || mShape == 4) { //pix
            if (mShape == 3) {
                ViewGroup.LayoutParams params = mPixelBg.getLayoutParams();
                // Shape 3's background is 100dp wide for logos 2 to 5 and 80dp for any other logo,
                // always 50dp high. For example, logo 4 gives 100dp and logo 6 gives 80dp. Shape 4
                // keeps the layout's own size.
                if (mLogo < 2 || mLogo > 5) {
                    params.width = Utilities.pxFromDp(80, getResources().getDisplayMetrics());
                } else {
                    params.width = Utilities.pxFromDp(100, getResources().getDisplayMetrics());
                }
                params.height = Utilities.pxFromDp(50, getResources().getDisplayMetrics());
                mPixelBg.setLayoutParams(params);
            }
            resetDrawable(context);
            mPixelContent.setVisibility(View.VISIBLE);
            mPixelBg.setBackground(mDrawable);
            // The date text depends on mShape, so it is refreshed here after mShape is set, and it
            // follows the time from now on.
            updateTime();
            TimeChangeHelper.register(context, this);
        } else if (mShape == 5) {
            // If the logo is out of range for either array, the images keep whatever they held
            // before, yet the layout is still shown.
            if (mLogo < mLogoIds.length && mLogo < mVoiceIds.length) {
                Drawable logo = ContextCompat.getDrawable(context, mLogoIds[mLogo]);
                Drawable mic = ContextCompat.getDrawable(context, mVoiceIds[mLogo]);
                Drawable box;
                // Logos 0, 2 and 4 keep their own colors. The rest are tinted with the bar color;
                // mutating them first keeps the tint off the shared drawable state.
                if (mLogo == 0 || mLogo == 2 || mLogo == 4) {
                    box = ContextCompat.getDrawable(context, R.drawable.search_no_bg_color_box);
                    mSearchNoBgLogo.setImageDrawable(logo);
                    mSearchNoBgVoice.setImageDrawable(mic);
                } else {
                    box = ContextCompat.getDrawable(context, R.drawable.search_no_bg_box);
                    mSearchNoBgLogo.setImageDrawable(DrawableCompat.wrap(logo.mutate()));
                    DrawableCompat.setTint(mSearchNoBgLogo.getDrawable(), mColor);
                    mSearchNoBgVoice.setImageDrawable(DrawableCompat.wrap(mic.mutate()));
                    DrawableCompat.setTint(mSearchNoBgVoice.getDrawable(), mColor);
                    box = DrawableCompat.wrap(box.mutate());
                    DrawableCompat.setTint(box, mColor);
                }
                mSearchNoBgBox.setImageDrawable(box);
            }
            mSearchNoBgContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For logos other than 0, 2 and 4, loads the logo drawable, or the small logo for logo 6
     * outside the date shapes, together with the mic drawable. It mutates each one before tinting
     * with a fixed color, so the tint stays off other users of the same resource.
     */
    private void resetDrawable(Context context) {
        if (mLogo != 0 && mLogo != 2 && mLogo != 4) {
            int id;
            if (mLogo == 6 && (mShape != 3 && mShape != 4)) {
                id = R.drawable.search_logo_small;
            } else {
                id = mLogoIds[mLogo];
            }
            Drawable logoDrawable = ContextCompat.getDrawable(context, id);
            Drawable voiceDrawable = ContextCompat.getDrawable(context, mVoiceIds[mLogo]);
            logoDrawable = DrawableCompat.wrap(logoDrawable.mutate());
            DrawableCompat.setTint(logoDrawable, -4342339);
            voiceDrawable = DrawableCompat.wrap(voiceDrawable.mutate());
            DrawableCompat.setTint(voiceDrawable, -4342339);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children declared in XML are dropped, so the default layout added at the end is the only
        // child.
        removeAllViews();
        View view = QsbWidgetHostView.getDefaultView(this);
        mLogoIds = getIds(R.array.pref_search_logo);
        mVoiceIds = getIds(R.array.pref_mic_logo);
        // Every id below must exist in that layout: findViewById returns null for a missing one,
        // and the listener calls that follow would then throw NullPointerException.
        mSearchContent = view.findViewById(R.id.search_content);
        mSearchLogo = view.findViewById(R.id.search_button);
        mSearchVoice = view.findViewById(R.id.voice_button);
        mPixelContent = view.findViewById(R.id.search_g_content);
        mPixelBg = view.findViewById(R.id.search_g);
        mPixelDate = view.findViewById(R.id.search_date);
        mDay = view.findViewById(R.id.month_day);
        mYear = view.findViewById(R.id.year_week);
        mSearchNoBgContent = view.findViewById(R.id.search_no_bg_content);
        mSearchNoBgLogo = view.findViewById(R.id.search_no_bg_logo);
        mSearchNoBgVoice = view.findViewById(R.id.search_no_bg_voice);
        mSearchNoBgBox = view.findViewById(R.id.search_no_bg_box);
        mSearchContent.setOnClickListener(this);
        mSearchContent.setOnLongClickListener(this);
        mSearchVoice.setOnClickListener(this);
        mPixelContent.setOnLongClickListener(this);
        mPixelBg.setOnLongClickListener(this);
        mPixelBg.setOnClickListener(this);
        mPixelDate.setOnClickListener(this);
        mPixelDate.setOnLongClickListener(this);
        mSearchNoBgContent.setOnLongClickListener(this);
        mSearchNoBgLogo.setOnClickListener(this);
        mSearchNoBgVoice.setOnClickListener(this);
        mSearchNoBgBox.setOnClickListener(this);
        // The style is applied before the layout is added, so the view is already styled when it
        // first appears.
        setSearchStyle(getContext());
        addView(view);
        IntentFilter filter = new IntentFilter();
        filter.addAction("search_style_action");
        // If registering throws, the flag stays false and onAttachedToWindow tries again.
        try {
            if (!isRegisterSearchBR) {
                getContext().registerReceiver(mSearchStyleReceiver, filter);
                isRegisterSearchBR = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // setSearchStyle above registered the time listener if the shape is a date shape.
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view attached again after a detach, as when the workspace is rebuilt, listens again.
        if (!isRegisterSearchBR) {
            getContext().registerReceiver(mSearchStyleReceiver, new IntentFilter("search_style_action"));
            isRegisterSearchBR = true;
        }
        // Detaching removed the time listener, so the date shapes need it added again here.
        if (mShape == 3 || mShape == 4) {
            TimeChangeHelper.register(getContext(), this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // If unregistering throws, the flag stays true and a later attach will not register a
        // second time.
        if (isRegisterSearchBR && mSearchStyleReceiver != null) {
            try {
                getContext().unregisterReceiver(mSearchStyleReceiver);
                isRegisterSearchBR = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The time listener is removed whatever the shape is, since a date shape may have
        // registered it during setSearchStyle.
        TimeChangeHelper.unregister(this);
    }

    @Override
    public void onClick(View v) {
        // The view id picks the action. The plain bar, the date-layout background and the
        // borderless logo start an empty text search. The mic buttons start voice input, the date
        // opens a calendar view, and the borderless box opens the app drawer. The logo id matches
        // the first test first, so it always searches.
        if (v.getId() == R.id.search_content || v.getId() == R.id.search_g || v.getId() == R.id.search_no_bg_logo)
            Launcher.getLauncher(v.getContext()).startSearch("", false, null, true);
        else if (v.getId() == R.id.voice_button || v.getId() == R.id.search_no_bg_logo || v.getId() == R.id.search_no_bg_voice)
            Launcher.getLauncher(v.getContext()).startVoice();
        else if (v.getId() == R.id.search_date) {
            try {
                // A view intent on the calendar provider URI with the "time/epoch" type. If no
                // activity can handle it, startActivity throws and the exception is only printed.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.parse("content://com.android.calendar/"), "time/epoch");
                getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.search_no_bg_box) {
            Launcher.getLauncher(v.getContext()).showAppsView(true, false);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        Launcher launcher = Launcher.getLauncher(v.getContext());
        // When the desktop-lock preference is on and UIUtils.isUnlockOver5Minute returns true, the
        // lock dialog is shown and false leaves the long press unconsumed. Otherwise the method
        // returns true.
        if (LauncherPrefs.getBooleanCustomDefault(launcher, "ui_desktop_lock_desktop", false) && UIUtils.isUnlockOver5Minute()) {
            UIUtils.showDesktopLockDialog(launcher);
            return false;
        } else {
            Rect pos = new Rect();
            v.getGlobalVisibleRect(pos);
        }

        return true;
    }

    /**
     * Calendar.MONTH counts from 0, hence the +1 and then the [month - 1] lookup. DAY_OF_WEEK runs
     * 1 for Sunday to 7 for Saturday, so weekday arrays must start on Sunday. For example, a
     * Wednesday gives 4, which reads weeks[3]. Shape 3 uses the full names and shape 4 the short
     * ones; any other shape sets both texts to null.
     */
    private void updateTime() {
        if (mDay == null) return;
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        String day = null;
        String week = null;
        if (mShape == 3) {
            String[] weeks = getResources().getStringArray(R.array.weeks);
            String[] months = getResources().getStringArray(R.array.months);
            day = String.format(getResources().getString(R.string.month_and_day), months[month - 1], dayOfMonth);
            week = String.format(getResources().getString(R.string.week_and_year), weeks[dayOfWeek - 1], year);
        } else if (mShape == 4) {
            String[] weeks = getResources().getStringArray(R.array.first_weeks);
            String[] months = getResources().getStringArray(R.array.short_months);
            day = String.format(getResources().getString(R.string.week_and_day), weeks[dayOfWeek - 1], dayOfMonth);
            week = String.format(getResources().getString(R.string.year_and_month), year, months[month - 1]);
        }
        mDay.setText(day);
        mYear.setText(week);
    }

    @Override
    public void onTimeTick() {

    }

    @Override
    public void onDateChange() {

    }

    @Override
    public void onTimeChange() {
        // The shape is read from preferences here, while updateTime formats according to mShape as
        // last set by setSearchStyle.
        int shape = LauncherPrefs.getIntCustomDefault(getContext(), 1, "ui_desktop_search_bar_background");
        if (shape == 3 || shape == 4) {
            updateTime();
        }
    }
}
