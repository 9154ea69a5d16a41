/*
 * Hosts the home-screen search bar. QsbContainerView is a frame that drops all padding, and its
 * QsbFragment builds the bar inside a wrapper frame. When its view is created, the fragment
 * allocates an id from its own AppWidgetHost and passes it straight to onActivityResult. That
 * method saves the id to preferences, inflates QsbWidgetHostView's default view, wires the tap and
 * long-press handlers and applies the style. setSearchStyle reads the shape, colour and logo
 * preferences, shows the layout chosen by shape, and runs again on the "search_style_action"
 * broadcast, while the date shapes 3 and 4 refresh their text through TimeChangeHelper callbacks.
 */
package com.a13.launcher.qsb;

import android.app.Activity;
import android.app.Fragment;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.a13.launcher.Launcher;
import com.a13.launcher.Utilities;
import com.a13.launcher.Workspace;
import com.a13.launcher.setting.QuickAction;
import com.a13.launcher.setting.SearchDrawable;
import com.a13.launcher.setting.SearchStyleActivity;
import com.a13.launcher.util.UIUtils;
import com.a13.launcher.setting.LauncherPrefs;
import com.welrovan.android13.R;

import launcher.LauncherUtils;


import java.util.Calendar;

import timechange.TimeChangeHelper;

/**
 * Frame around the search bar; its one change to FrameLayout is that any padding passed to
 * setPadding is replaced by zero on every side.
 */
public class QsbContainerView extends FrameLayout {
    public QsbContainerView(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public QsbContainerView(Context c, AttributeSet attrs, int defStyle) {
        super(c, attrs, defStyle);
    }

    /**
     * We don't want any paddings for the QSB.
     */
    @Override
    public final void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(0, 0, 0, 0);
    }

    /**
     * Widget host the fragment uses to allocate the search bar's widget id; it renders every
     * hosted widget as a QsbWidgetHostView.
     */
    private static final class QsbWidgetHost extends AppWidgetHost {

        public QsbWidgetHost(Activity activity) {
            // fixed host id of the search widget host
            super(activity, 1026);
        }

        @Override
        protected final AppWidgetHostView onCreateView(Context c, int id, AppWidgetProviderInfo info) {
            return new QsbWidgetHostView(c);
        }
    }

    /**
     * Builds and drives the search bar. Views are looked up only in onActivityResult, so every
     * view field stays null until that runs, and setSearchStyle and updateTime return early in
     * that window.
     */
    public static class QsbFragment extends Fragment implements
            View.OnClickListener, View.OnLongClickListener, TimeChangeHelper.TimeChangeListener {
        private QsbWidgetHost mQsbWidgetHost;
        private FrameLayout mWrapper;
        private View mSearchContent, mSearchLogo, mPixelContent, mPixelDate;
        private View mPixelBg, mSearchNoBgContent;
        private ImageView mSearchVoice, mSearchNoBgLogo, mSearchNoBgVoice, mSearchNoBgBox;
        private TextView mDay, mYear;
        /**
         * Keeps mSearchStyleReceiver from being registered more than once across repeated onResume
         * calls.
         */
        private boolean isRegisterSearchBR;
        /**
         * Parallel drawable resource ids read from R.array.pref_search_logo and
         * R.array.pref_mic_logo, both indexed by mLogo.
         */
        private int[] mLogoIds, mVoiceIds;
        /**
         * Current style from preferences: mShape picks the layout (0–2 plain bar, 3–4 bar with
         * date, 5 no background), mColor is the tint, and mLogo indexes mLogoIds and mVoiceIds.
         */
        private int mShape, mColor, mLogo;
        private SearchDrawable mDrawable;
        public QuickAction mQuickAction;

        private void resetDrawable(Context context) {
            if (mLogo != 0 && mLogo != 2 && mLogo != 4) {
                int logoId = (mLogo != 6 || mShape == 3 || mShape == 4) ? mLogoIds[mLogo] : R.drawable.search_logo_small;
                Drawable logoDraw = ContextCompat.getDrawable(context, logoId);
                Drawable voiceDraw = ContextCompat.getDrawable(context, mVoiceIds[mLogo]);
                DrawableCompat.setTint(DrawableCompat.wrap(logoDraw.mutate()), 0xFFBDBDBD);
                DrawableCompat.setTint(DrawableCompat.wrap(voiceDraw.mutate()), 0xFFBDBDBD);
            }
        }

        /**
         * Rereads the style preferences and shows the matching layout, defaulting to shape 1 and
         * logo 0 when they are unset. All three content groups are hidden first, so switching
         * shapes never leaves two of them visible, and a shape outside 0–5 leaves all three
         * hidden.
         */
        private void setSearchStyle(Context context) {
            if (mSearchContent == null) {
                return;
            }
            mShape = LauncherPrefs.getIntCustomDefault(context, 1, "ui_desktop_search_bar_background");
            // In colour mode the colour comes from LauncherUtils' dark-mode colour instead of the
            // stored bar colour, and it also tints the two date lines.
            if (LauncherPrefs.getBooleanCustomDefault(context, "pref_enable_color_mode", false)) {
                mColor = LauncherUtils.INSTANCE.getDarkModeColor(1, context);
                if (mDay != null) {
                    mDay.setTextColor(mColor);
                    mYear.setTextColor(mColor);
                }
            } else {
                mColor = LauncherPrefs.getIntCustomDefault(context, getResources().getColor(R.color.search_bar_default_color), "ui_desktop_search_bar_color");
            }
            mLogo = LauncherPrefs.getIntCustomDefault(context, 0, "ui_desktop_search_bar_logo");
            mDrawable = new SearchDrawable(context, mShape, mColor, mLogo);
            mSearchContent.setVisibility(View.GONE);
            mPixelContent.setVisibility(View.GONE);
            mSearchNoBgContent.setVisibility(View.GONE);
            switch (mShape) {
                case 0:
                case 1:
                case 2:
                    resetDrawable(context);
                    mSearchContent.setVisibility(View.VISIBLE);
                    mSearchContent.setBackgroundDrawable(mDrawable);
                    // Logo 6 puts the small search logo in the plain bar instead of its own array
                    // entry.
                    if (mLogo == 6) {
                        mSearchLogo.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.search_logo_small));
                    } else {
                        mSearchLogo.setBackgroundDrawable(ContextCompat.getDrawable(context, mLogoIds[mLogo]));
                    }
                    mSearchVoice.setImageResource(mVoiceIds[mLogo]);
                    break;
                case 3:
                case 4:
                    // Shape 3 resizes the date background: logos 2 to 5 make it 100dp wide and all
                    // other logos 80dp, always 50dp high; for example, logo 3 gives 100dp by 50dp.
                    if (mShape == 3) {
                        ViewGroup.LayoutParams params = mPixelBg.getLayoutParams();
                        if (mLogo >= 2 && mLogo <= 5) {
                            params.width = Utilities.pxFromDp(100, getResources().getDisplayMetrics());
                        } else {
                            params.width = Utilities.pxFromDp(80, getResources().getDisplayMetrics());
                        }
                        params.height = Utilities.pxFromDp(50, getResources().getDisplayMetrics());
                        mPixelBg.setLayoutParams(params);
                    }
                    resetDrawable(context);
                    mPixelContent.setVisibility(View.VISIBLE);
                    mPixelBg.setBackgroundDrawable(mDrawable);
                    // Date text is filled here and then kept current by the time listener
                    // registered on the next line.
                    updateTime();
                    TimeChangeHelper.register(context, this);
                    break;
                case 5:
                    // Unlike shapes 0–2, this branch checks mLogo against both arrays, and it
                    // leaves the previous drawables in place when the index is out of range.
                    if (mLogo < mLogoIds.length && mLogo < mVoiceIds.length) {
                        Drawable logoDraw = ContextCompat.getDrawable(context, mLogoIds[mLogo]);
                        Drawable voiceDraw = ContextCompat.getDrawable(context, mVoiceIds[mLogo]);
                        Drawable boxDraw;
                        // Logos 0, 2 and 4 keep their own colours and get the coloured box; all
                        // other logos and their box are tinted with mColor. mutate() keeps the
                        // tint from spreading to other users of the same resource drawable.
                        if (mLogo == 0 || mLogo == 2 || mLogo == 4) {
                            boxDraw = ContextCompat.getDrawable(context, R.drawable.search_no_bg_color_box);
                            mSearchNoBgLogo.setBackground(logoDraw);
                            mSearchNoBgVoice.setBackground(voiceDraw);
                        } else {
                            boxDraw = ContextCompat.getDrawable(context, R.drawable.search_no_bg_box);
                            logoDraw = DrawableCompat.wrap(logoDraw.mutate());
                            DrawableCompat.setTint(logoDraw, mColor);
                            mSearchNoBgLogo.setBackground(logoDraw);
                            voiceDraw = DrawableCompat.wrap(voiceDraw.mutate());
                            DrawableCompat.setTint(voiceDraw, mColor);
                            mSearchNoBgVoice.setBackground(voiceDraw);
                            boxDraw = DrawableCompat.wrap(boxDraw.mutate());
                            DrawableCompat.setTint(boxDraw, mColor);
                        }
                        mSearchNoBgBox.setBackground(boxDraw);
                    }
                    mSearchNoBgContent.setVisibility(View.VISIBLE);
                    break;
            }
        }

        /**
         * Reapplies the style whenever "search_style_action" is broadcast; it is registered in
         * onResume and unregistered in onDestroy.
         */
        private final BroadcastReceiver mSearchStyleReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("search_style_action".equals(action)) {
                    setSearchStyle(context);
                }
            }
        };

        @Override
        public final void onClick(View view) {
            int id = view.getId();
            if (id == R.id.search_content || id == R.id.search_g || id == R.id.search_no_bg_logo) {
                Launcher.getLauncher(view.getContext()).startSearch("", false, null, true);
            } else if (id == R.id.voice_button || id == R.id.search_no_bg_voice) {
                Launcher.getLauncher(view.getContext()).startVoice();
            } else if (id == R.id.search_date || id == R.id.digital_click_container) {
                // Opens the calendar at the current time through its content URI; if no app
                // handles it, the exception is only logged and the tap does nothing.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.parse("content://com.android.calendar/"), "time/epoch");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (id == R.id.search_no_bg_box) {
                Launcher.getLauncher(view.getContext()).showAppsView(true, false);
            }
        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The host has to exist before onCreateView, which allocates the app widget id from
            // it.
            mQsbWidgetHost = new QsbWidgetHost(getActivity());
        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
            // The wrapper must be assigned before the onActivityResult call below, because that
            // call builds the bar only while mWrapper is non-null.
            mWrapper = new FrameLayout(getActivity());
            // No search widget provider is bound here: the id allocated for the search bar goes
            // straight to the bind result, which shows the launcher's own search bar.
            onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, mQsbWidgetHost.allocateAppWidgetId()));
            return mWrapper;
        }

        @Override
        public final void onDestroy() {
            mQsbWidgetHost.stopListening();
            // Unregistering is wrapped in try because unregisterReceiver throws when the receiver
            // was never registered, as happens when the fragment is destroyed before its first
            // resume.
            try {
                getActivity().unregisterReceiver(mSearchStyleReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            TimeChangeHelper.unregister(this);
            super.onDestroy();
        }

        @Override
        public final void onActivityResult(int requestCode, int resultCode, Intent data) {
            // request code 1: widget binding result
            if (requestCode == 1) {
                if (resultCode == Activity.RESULT_OK) {
                    // A missing id extra falls back to -1, and that value is still saved as the
                    // qsb_widget_id preference.
                    int widgetId = data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
                    LauncherPrefs.getInstance(getActivity())
                            .putInt(widgetId, "com.welrovan.android13_preferences", "qsb_widget_id");
                    // Both the wrapper and an attached activity are needed; without either, the id
                    // is saved but no bar is built.
                    if (mWrapper != null && getActivity() != null) {
                        // Clearing first keeps repeated results from stacking several bars inside
                        // the wrapper.
                        mWrapper.removeAllViews();
                        ViewGroup parent = mWrapper;
                        Activity activity = getActivity();
                        View view = QsbWidgetHostView.getDefaultView(parent);
                        // Logo and mic ids are loaded before setSearchStyle, which indexes them by
                        // mLogo; each TypedArray is recycled once it has been read.
                        TypedArray typedArray = getResources().obtainTypedArray(R.array.pref_search_logo);
                        mLogoIds = new int[typedArray.length()];
                        for (int i = 0; i < mLogoIds.length; i++) {
                            mLogoIds[i] = typedArray.getResourceId(i, 0);
                        }
                        typedArray.recycle();
                        typedArray = getResources().obtainTypedArray(R.array.pref_mic_logo);
                        mVoiceIds = new int[typedArray.length()];
                        for (int i = 0; i < mVoiceIds.length; i++) {
                            mVoiceIds[i] = typedArray.getResourceId(i, 0);
                        }
                        typedArray.recycle();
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
                        // Tap targets report to onClick, and each content group and the date also
                        // take long presses for the quick menu.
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
                        // The style is applied before the view is added, so the bar is already
                        // styled when it first appears.
                        setSearchStyle(activity);
                        parent.addView(view);
                    }
                } else {
                    // Any result other than OK deletes the whole widget host along with its
                    // allocated ids.
                    mQsbWidgetHost.deleteHost();
                }
            }
        }

        @Override
        public final boolean onLongClick(View view) {
            Launcher launcher = Launcher.getLauncher(view.getContext());
            if (LauncherPrefs.getBooleanCustomDefault(launcher,
                    "ui_desktop_lock_desktop",
                    false) && UIUtils.isUnlockOver5Minute()) {
                UIUtils.showDesktopLockDialog(launcher);
                return false;
            } else {
                Rect itemRect = new Rect();
                view.getGlobalVisibleRect(itemRect);
                mQuickAction = new QuickAction(getActivity(), view, itemRect, view, new QuickAction.onActionListener() {
                    @Override
                    public final void onTypeClick(String type) {
                    }

                    @Override
                    public final void onActionClick(int which) {
                        switch (which) {
                            // Action 105 (edit) opens SearchStyleActivity; if the launch fails,
                            // the failure is only logged.
                            case 105:
                                try {
                                    Intent intent = new Intent(getActivity(), SearchStyleActivity.class);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            // Action 102 (remove) empties the wrapper, then removes from the
                            // current page the first QsbBlockerView or, in a vertical bar layout,
                            // a QsbContainerView found before any blocker. The loop stops right
                            // after one removal, so it never uses the shifted child indexes.
                            case 102:
                                mWrapper.removeAllViews();
                                Launcher launcher = Launcher.getLauncher(view.getContext());
                                Workspace workspace = launcher.mWorkspace;
                                if (workspace != null) {
                                    ViewGroup container = workspace.getScreenWithId(
                                            workspace.getScreenIdForPageIndex(workspace.getCurrentPage()))
                                            .getShortcutsAndWidgets();
                                    for (int i = 0; i < container.getChildCount(); i++) {
                                        View v = container.getChildAt(i);
                                        if (v instanceof QsbBlockerView) {
                                            container.removeView(v);
                                            break;
                                        } else if (launcher.getDeviceProfile().isVerticalBarLayout()) {
                                            if (v instanceof QsbContainerView) {
                                                container.removeView(v);
                                                break;
                                            }
                                        }
                                    }
                                }
                                break;
                        }
                    }
                });
                mQuickAction.setItemNum(2);
                mQuickAction.addItem(105, R.drawable.qm_edit, R.string.quickmenu_edit);
                mQuickAction.addItem(102, R.drawable.qm_remove, R.string.quickmenu_remove);
                mQuickAction.show();
            }
            return true;
        }

        @Override
        public final void onResume() {
            super.onResume();
            IntentFilter filter = new IntentFilter();
            filter.addAction("search_style_action");
            // The receiver is registered on the first resume and unregistered in onDestroy.
            if (!isRegisterSearchBR) {
                getActivity().registerReceiver(mSearchStyleReceiver, filter);
                isRegisterSearchBR = true;
            }
            // The time listener is registered when a pixel shape is active at resume, or when the
            // style broadcast switches to shape 3 or 4.
            int shape = LauncherPrefs.getIntCustomDefault(getActivity(),
                    1, "ui_desktop_search_bar_background");
            if (shape == 3 || shape == 4) {
                TimeChangeHelper.register(getActivity(), this);
            }
        }

        /**
         * Fills the two date lines for today: shape 3 uses full month and weekday names, shape 4
         * short forms. Calendar months run 0–11 and DAY_OF_WEEK runs 1–7 from Sunday, hence the +1
         * on month and the -1 when indexing; for example, a Sunday in March reads months[2] and
         * weeks[0]. For any other shape both lines are set to null, which clears them.
         */
        private void updateTime() {
            if (mDay == null) {
                return;
            }
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH) + 1;
            int date = c.get(Calendar.DATE);
            int week = c.get(Calendar.DAY_OF_WEEK);
            String day = null;
            String y = null;
            if (mShape == 3) {
                String[] weeks = getResources().getStringArray(R.array.weeks);
                String[] months = getResources().getStringArray(R.array.months);
                day = String.format(getResources().getString(R.string.month_and_day), months[month - 1], date);
                y = String.format(getResources().getString(R.string.week_and_year), weeks[week - 1], year);
            } else if (mShape == 4) {
                String[] weeks = getResources().getStringArray(R.array.first_weeks);
                String[] months = getResources().getStringArray(R.array.short_months);
                day = String.format(getResources().getString(R.string.week_and_day), weeks[week - 1], date);
                y = String.format(getResources().getString(R.string.year_and_month), year, months[month - 1]);
            }
            mDay.setText(day);
            mYear.setText(y);
        }

        /**
         * Time-set and tick events are ignored; only onTimeChange refreshes the date.
         */
        @Override
        public final void onTimeSet() {
        }

        @Override
        public final void onTimeTick() {
        }

        /**
         * Checks the stored shape rather than mShape, so the date refreshes only while shape 3 or
         * 4 is saved, and not at all once the fragment is detached from its activity.
         */
        @Override
        public final void onTimeChange() {
            if (getActivity() != null) {
                int shape = LauncherPrefs.getIntCustomDefault(getActivity(),
                        1, "ui_desktop_search_bar_background");
                if (shape == 3 || shape == 4) {
                    updateTime();
                }
            }
        }
    }
}
