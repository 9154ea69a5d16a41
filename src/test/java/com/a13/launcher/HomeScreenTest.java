/*
 * Drives the launcher activity end to end under Robolectric: each test starts a fresh Launcher,
 * finds built-in widgets on the current workspace page by type, clicks or long-presses them, and
 * then checks the intents the shadow application recorded, view visibility or stored data.
 * Settings the launcher reads while it is created are written before start(). Live changes are
 * driven by broadcasts, each followed by an idle of the main looper so the receiver runs. The
 * helpers start, page and find are shared, and page needs the workspace's current page to map to a
 * screen. Icon-edit persistence is checked through a freshly built LauncherModel instead of the
 * running activity.
 */
package com.a13.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.AlarmClock;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.blur.BlurDrawable;

import com.a13.launcher.qsb.QsbContainerView;
import com.a13.launcher.setting.LauncherPrefs;
import com.a13.launcher.setting.data.SettingData;
import com.a13.launcher.widget.custom.DigitalClockWidgetView;
import com.a13.launcher.widget.custom.SamsungClockView;
import com.a13.launcher.widget.custom.SearchWidgetView;
import com.a13.launcher.widget.custom.WeatherWidgetView;
import com.weather.widget.LiuDigtalClock;
import com.welrovan.sidebar.view.StorageMemoryView;
import com.welrovan.android13.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * The application receives the test broadcasts, and its shadow records every activity the
     * launcher starts, in order.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private Launcher start() {
        // setup() takes the activity through create, start and resume; idling the main looper
        // afterwards runs the work those steps posted, so widgets are in place before a test looks
        // for them.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return launcher;
    }

    /**
     * Depth-first search of the descendants only, not the group itself; it returns the first match
     * in child order, or null when no view has that type.
     */
    private static <T extends View> T find(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) return type.cast(child);
            if (child instanceof ViewGroup) {
                T found = find((ViewGroup) child, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private ViewGroup page(Launcher launcher) {
        Workspace workspace = launcher.mWorkspace;
        // The current page index maps to a screen id, that id maps to the page's cell layout, and
        // the cell layout's shortcuts-and-widgets container holds the placed items.
        return workspace.getScreenWithId(workspace.getScreenIdForPageIndex(workspace.getCurrentPage())).getShortcutsAndWidgets();
    }

    private static Launcher launcher(View view) {
        // Resolves the activity from a view's context, which may be a wrapper around it.
        return Launcher.getLauncher(view.getContext());
    }

    /**
     * Linear scan that casts every grid child to TextView and returns the first whose text equals
     * the title, or null when none does.
     */
    private static BubbleTextView appIcon(Launcher launcher, String title) {
        ViewGroup apps = launcher.findViewById(R.id.apps_grid);
        for (int i = 0; i < apps.getChildCount(); i++) {
            if (title.contentEquals(((TextView) apps.getChildAt(i)).getText())) return (BubbleTextView) apps.getChildAt(i);
        }
        return null;
    }

    @Test
    public void workspaceShowsSearchBarAndBuiltInWidgets() {
        ViewGroup page = page(start());
        QsbContainerView qsb = find(page, QsbContainerView.class);
        assertNotNull(qsb.findViewById(R.id.search_content));
        assertNotNull(find(page, DigitalClockWidgetView.class));
        assertNotNull(find(page, SearchWidgetView.class));
        assertNotNull(find(page, SamsungClockView.class));
        assertNotNull(find(find(page, WeatherWidgetView.class), LiuDigtalClock.class));
        assertNotNull(find(page, StorageMemoryView.class));
        assertTrue(launcher(page).mWorkspace.canScrollVertically(1)); // the widgets below the screen are reached
        // A long press on the page itself must be consumed and must start the settings activity.
        assertTrue(page.performLongClick());
        assertEquals(com.a13.launcher.setting.SettingsActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchBarTapsStartSearchVoiceAndCalendar() {
        Launcher launcher = start();
        QsbContainerView qsb = find(page(launcher), QsbContainerView.class);
        qsb.findViewById(R.id.search_content).performClick();
        // getNextStartedActivity removes one recorded intent per call, so each assert reads the
        // intent started by the click just before it.
        assertEquals(Intent.ACTION_WEB_SEARCH, shadowOf(app).getNextStartedActivity().getAction());
        qsb.findViewById(R.id.voice_button).performClick();
        assertEquals(RecognizerIntent.ACTION_WEB_SEARCH, shadowOf(app).getNextStartedActivity().getAction());
        qsb.findViewById(R.id.search_date).performClick();
        // The date area's intent is recognised by its time/epoch type rather than by its action.
        assertEquals("time/epoch", shadowOf(app).getNextStartedActivity().getType());
    }

    @Test
    public void searchBarStyleFollowsPrefsAndBroadcast() {
        Launcher launcher = start();
        SearchWidgetView widget = find(page(launcher), SearchWidgetView.class);
        assertEquals(View.VISIBLE, widget.findViewById(R.id.search_content).getVisibility());
        // Value 4 is stored, and the broadcast then makes the widget that is already shown reread
        // it, swapping search_content for search_g_content as the asserts show; the idle delivers
        // the broadcast.
        LauncherPrefs.putInt(app, 4, "ui_desktop_search_bar_background");
        app.sendBroadcast(new Intent("search_style_action"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, widget.findViewById(R.id.search_content).getVisibility());
        assertEquals(View.VISIBLE, widget.findViewById(R.id.search_g_content).getVisibility());
        // The current month's English name, used to check that year_week does not show it.
        String month = new SimpleDateFormat("MMMM", Locale.ENGLISH).format(new Date());
        assertTrue(((TextView) widget.findViewById(R.id.month_day)).getText().length() > 0);
        assertFalse(((TextView) widget.findViewById(R.id.year_week)).getText().toString().contains(month));
    }

    @Test
    public void noBackgroundBoxOpensAppsViewWithInstalledApps() {
        // Installed before start so the launcher's app list includes the Mail app.
        ComponentName mailApp = TestApps.install(app, "com.example.mail", "com.example.mail.Main", "Mail");
        // Written before start, so the search bar is first built with value 5, whose no-background
        // content must then be visible.
        LauncherPrefs.putInt(app, 5, "ui_desktop_search_bar_background");

        Launcher launcher = start();
        QsbContainerView qsb = find(page(launcher), QsbContainerView.class);
        assertEquals(View.VISIBLE, qsb.findViewById(R.id.search_no_bg_content).getVisibility());
        // Opening the apps view hides the workspace with INVISIBLE, which keeps its layout, while
        // the apps view becomes VISIBLE.
        qsb.findViewById(R.id.search_no_bg_box).performClick();
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.apps_view).getVisibility());
        assertEquals(View.INVISIBLE, launcher.mWorkspace.getVisibility());
        BubbleTextView mail = appIcon(launcher, "Mail");
        assertEquals(Color.WHITE, mail.getCurrentTextColor()); // readable on the default dark drawer
        mail.performClick();
        // Clicking an icon starts exactly the component that TestApps registered.
        assertEquals(mailApp.getClassName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Back closes the apps view with GONE and shows the workspace again.
        launcher.onBackPressed();
        assertEquals(View.GONE, launcher.findViewById(R.id.apps_view).getVisibility());
        assertEquals(View.VISIBLE, launcher.mWorkspace.getVisibility());
    }

    @Test
    public void appsViewFollowsTheDrawerSettings() {
        TestApps.install(app, "com.example.mail", "com.example.mail.Main", "Mail");
        // Every drawer setting is stored before start, so the first apps view is built with them.
        LauncherPrefs.putFloat(app, "ui_drawer_icon_scale", 1.3f);
        LauncherPrefs.putBoolean(app, "ui_drawer_text_visible", false);
        // The asserts below read the first number as rows and the second as columns: 3 columns,
        // with heights split by 5.
        LauncherPrefs.setDrawerGrid(app, 5, 3);
        SettingData.setDrawerBgColorStyle(app, "Light");
        Launcher launcher = start();
        // Opens the drawer straight from code rather than through the search bar.
        launcher.showAppsView(false, false);
        GridLayout grid = launcher.findViewById(R.id.apps_grid);
        assertEquals(3, grid.getColumnCount());
        BubbleTextView mail = appIcon(launcher, "Mail");
        // Makes sure the layer has been laid out, so the size checks below do not pass as 0 equals
        // 0.
        assertTrue(launcher.getDragLayer().getHeight() > 0);
        // Each cell gets an equal integer share of the drag layer; for example, a 480-pixel-wide
        // layer gives 160-pixel cells, and an 800-pixel-high layer split by 5 gives 160-pixel
        // rows.
        assertEquals(launcher.getDragLayer().getWidth() / 3, mail.getLayoutParams().width);
        assertEquals(launcher.getDragLayer().getHeight() / 5, mail.getLayoutParams().height);
        int iconSize = app.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
        // The top compound drawable is the icon, and its bounds are the base size times the scale,
        // rounded; for example, 48 becomes 62.4 and rounds to 62.
        assertEquals(Math.round(iconSize * 1.3f), mail.getCompoundDrawables()[1].getBounds().width());
        // Hidden labels are kept in place but drawn with a transparent text color.
        assertEquals(Color.TRANSPARENT, mail.getCurrentTextColor());
        // The Light style gives a plain color background rather than a blurred one.
        assertEquals(0xFFF2F2F2, ((ColorDrawable) launcher.findViewById(R.id.apps_view).getBackground()).getColor());

        SettingData.setDrawerBgColorStyle(app, "Blur wallpaper");
        // The apps view is closed and opened again, so the new Blur wallpaper style is applied
        // when it is shown.
        launcher.onBackPressed();
        launcher.showAppsView(false, false);
        assertTrue(launcher.findViewById(R.id.apps_view).getBackground() instanceof BlurDrawable);
    }

    /**
     * Builds the edit broadcast the launcher receives for a custom icon and title; setPackage
     * restricts delivery to this app, and isReset asks for the app's own icon back.
     */
    private static Intent edit(ComponentName component, String title, Bitmap icon, boolean reset) {
        return new Intent("_editinfo_action").setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("component_name", component).putExtra("icon_title", title).putExtra("icon_bitmap", icon)
                .putExtra("isReset", reset);
    }

    /**
     * A new model loads every app from scratch, so what it returns comes from stored data and not
     * from the running launcher's memory; it returns null when the component is not listed.
     */
    private AppInfo restartedModelApp(ComponentName component) {
        LauncherModel model = new LauncherModel(app);
        model.loadAllApps();
        for (AppInfo info : model.mBgAllAppsList.data) if (info.componentName.equals(component)) return info;
        return null;
    }

    @Test
    public void iconEditsAreKeptAndAResetGivesTheAppItsOwnIconBack() {
        ComponentName mail = TestApps.install(app, "com.example.mail", "com.example.mail.Main", "Mail");
        Launcher launcher = start();
        launcher.showAppsView(false, false);
        // A 48-by-48 bitmap filled with red; pixel (24, 24) is its center, sampled by the checks
        // below.
        Bitmap red = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // Renames Mail to Post and sets the red icon, so the icon can afterwards be found only
        // under the new title.
        app.sendBroadcast(edit(mail, "Post", red, false));
        shadowOf(Looper.getMainLooper()).idle();
        // A long press opens the icon editor, which is given both the current bitmap and the app's
        // original one.
        assertTrue(appIcon(launcher, "Post").performLongClick());
        Intent editor = shadowOf(app).getNextStartedActivity();
        assertEquals(Color.RED, ((Bitmap) editor.getParcelableExtra("icon_bitmap")).getPixel(24, 24));
        assertNotEquals(Color.RED, ((Bitmap) editor.getParcelableExtra("origin_bitmap")).getPixel(24, 24)); // the app's own

        AppInfo kept = restartedModelApp(mail); // the edit outlives the launcher
        assertEquals("Post", kept.title.toString());
        assertEquals(Color.RED, ((BitmapDrawable) kept.icon).getBitmap().getPixel(24, 24));

        // The red bitmap is sent again, but with reset set the model must end up using the app's
        // own icon object.
        app.sendBroadcast(edit(mail, "Mail", red, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(appIcon(launcher, "Mail"));
        kept = restartedModelApp(mail);
        assertSame(kept.ownIcon, kept.icon);
    }

    @Test
    public void lockedDesktopShowsLockDialogOnLongPress() {
        // commit writes synchronously, so the lock flag is already stored when the launcher starts
        // and reads it.
        app.getSharedPreferences(LauncherPrefs.getDefaultName(app), Context.MODE_PRIVATE).edit()
                .putBoolean("ui_desktop_lock_desktop", true).commit();
        Launcher launcher = start();
        SearchWidgetView widget = find(page(launcher), SearchWidgetView.class);
        // While the desktop is locked, the widget does not consume the long press, and a dialog is
        // shown instead.
        assertFalse(widget.findViewById(R.id.search_content).performLongClick());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void digitalDateShowsTodayRefreshesAndOpensCalendar() {
        Launcher launcher = start();
        TextView date = find(page(launcher), DigitalClockWidgetView.class).findViewById(R.id.digital_date);
        // The expected text uses the same format resource and the default locale as the widget, so
        // it matches in any locale.
        String today = new SimpleDateFormat(launcher.getString(R.string.digital_date_format), Locale.getDefault()).format(new Date());
        assertEquals(today, date.getText().toString());
        // Clearing the text first proves that the time-change broadcast itself rewrites the date.
        date.setText("");
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(today, date.getText().toString());
        date.performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void analogClockKeepsItsHostIdAndALongPressPicksItsTheme() {
        // Host ids start at 100, so an id handed out by the host can be told apart from small
        // hard-coded ones.
        ShadowWidgetHost.nextId = 100;
        Launcher launcher = start();
        SamsungClockView clock = find(page(launcher), SamsungClockView.class);
        int id = clock.widgetId;
        assertTrue(id >= 100); // allocated from the widget host, which never hands it out again
        // The shadow host returns nextId and then increments it, so a fresh allocation can never
        // equal the clock's id.
        assertNotEquals(id, launcher.getAppWidgetHost().allocateAppWidgetId());
        assertTrue(clock.findViewById(R.id.analog_clock_background).performLongClick());
        // The long press opens a popup window, and the theme list is inside its content view.
        RecyclerView themes = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.type_rv);
        // Measured and laid out by hand, because a RecyclerView creates view holders only during
        // layout; without this step, findViewHolderForAdapterPosition returns null.
        themes.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        themes.layout(0, 0, 600, 600);
        assertEquals(8, themes.getAdapter().getItemCount());
        // Adapter position 4 is the fifth theme.
        themes.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(View.VISIBLE, clock.findViewById(R.id.analog_clock2_second).getVisibility()); // theme 5

        clock = find(page(start()), SamsungClockView.class); // a restart keeps the id and its theme
        assertEquals(id, clock.widgetId);
        assertEquals(View.VISIBLE, clock.findViewById(R.id.analog_clock2_second).getVisibility());
        // Theme key 1 hides the second hand again.
        clock.updateType("clock_theme_key_1");
        assertEquals(View.INVISIBLE, clock.findViewById(R.id.analog_clock2_second).getVisibility());
        clock.findViewById(R.id.analog_clock_background).performClick();
        // A tap on the clock face opens the alarms screen.
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void wallpaperCarouselLoadsPreviewsAndTintsItsIndicator() throws Exception {
        Launcher launcher = start();
        com.a13.launcher.widget.custom.ParallaxWallpaperDisplayWidgetView carousel =
                find(page(launcher), com.a13.launcher.widget.custom.ParallaxWallpaperDisplayWidgetView.class);
        // The private item list is read by reflection, so test items can be added without the
        // widget loading any of its own.
        java.lang.reflect.Field items = carousel.getClass().getDeclaredField("wallpaperItems");
        items.setAccessible(true);
        @SuppressWarnings("unchecked")
        java.util.List<com.liveeffectlib.wallpaper.WallpaperItem> list = (java.util.List<com.liveeffectlib.wallpaper.WallpaperItem>) items.get(carousel);
        // Two items give the carousel two pages, matching the two indicator dots added below.
        list.add(new com.liveeffectlib.wallpaper.WallpaperItem("file:///android_asset/a.png"));
        list.add(new com.liveeffectlib.wallpaper.WallpaperItem("file:///android_asset/b.png"));
        ViewGroup indicator = carousel.findViewById(R.id.page_indicator);
        // One dot per item, added by hand because the items were added past the widget's own
        // setup.
        for (int i = 0; i < 2; i++) indicator.addView(new com.google.android.material.imageview.ShapeableImageView(launcher));
        RecyclerView rv = carousel.findViewById(R.id.parallax_display_rv);
        // Tells the adapter that its list changed, so the next layout binds the two new items.
        rv.getAdapter().notifyDataSetChanged();
        carousel.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        carousel.layout(0, 0, 600, 400);
        shadowOf(Looper.getMainLooper()).idle();
        ImageView preview = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv);
        // A preview load has started when the image loader's target tag is set on the ImageView.
        assertNotNull(preview.getTag(R.id.glide_custom_view_target_tag));
        // The label is hidden on these item views.
        assertEquals(View.GONE, rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv).getVisibility());
        // setScrollState is private; a drag followed by idle mimics the end of a swipe, which is
        // when the dots are tinted again.
        java.lang.reflect.Method state = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        state.setAccessible(true);
        state.invoke(rv, RecyclerView.SCROLL_STATE_DRAGGING);
        state.invoke(rv, RecyclerView.SCROLL_STATE_IDLE);
        // The dot for page 0 and the other dot must get different SRC_ATOP tints; the filters are
        // compared by color and mode.
        assertEquals(new android.graphics.PorterDuffColorFilter(-12503585, android.graphics.PorterDuff.Mode.SRC_ATOP),
                ((ImageView) indicator.getChildAt(0)).getColorFilter());
        assertEquals(new android.graphics.PorterDuffColorFilter(-6184543, android.graphics.PorterDuff.Mode.SRC_ATOP),
                ((ImageView) indicator.getChildAt(1)).getColorFilter());
    }

    @Test
    public void weatherClockShowsTheTime() {
        LiuDigtalClock clock = find(find(page(start()), WeatherWidgetView.class), LiuDigtalClock.class);
        String time = ((TextView) clock.findViewById(R.id.clock_time)).getText().toString();
        // The actual text is used as the failure message; the pattern accepts one or two hour
        // digits, as in 9:05 or 21:05.
        assertTrue(time, time.matches("\\d{1,2}:\\d{2}"));
        // No clock intent is expected for this application in the test environment.
        assertNull(LiuDigtalClock.getClockIntent(app));
    }
}
