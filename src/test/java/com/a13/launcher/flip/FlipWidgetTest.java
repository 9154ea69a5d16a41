/*
 * Exercises the flip widget: its three size presets, the workspace view that shows the widgets it
 * stores, and the bottom sheet that adds, removes, reorders and themes them. The stored contents
 * are two parallel lists, provider components and widget ids, keyed by the flip widget's id.
 * FlipWidgetView.saveFlipWidget writes them, and getFlipWidget fills caller-supplied lists with
 * them, so tests can seed or check storage directly. Sheets are shown through the activity's
 * fragment manager, and settle gives their asynchronous work time to finish. Lists are measured
 * and laid out by hand so RecyclerView creates the holders that tests click, while pick and
 * itemTouch reach into the picker and the drag list.
 */
package com.a13.launcher.flip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.a13.launcher.Launcher;
import com.a13.launcher.LauncherAppWidgetInfo;
import com.a13.launcher.widget.custom.FlipWidget;
import com.a13.launcher.widget.custom.SamsungClockView;
import com.a13.launcher.widget.custom.SamsungClockWidget;
import com.welrovan.android13.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FlipWidgetTest {

    /** A flip widget's id, as the sheet is given it. */
    private static final int FLIP_ID = 3;

    /**
     * Unlike the home-screen helper, this one checks the given view itself first, so passing a
     * matching view returns that same view.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Each round sleeps so work on other threads can finish, then idles the main looper to run
     * what that work posted; 20 rounds of 20 ms allow about 400 ms.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void threeSizesAndTheWorkspaceShowsWhatItHolds() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // The size presets as asserted: large spans 4 by 2, medium is 1 row high and small is 2
        // columns wide.
        LauncherAppWidgetInfo large = new FlipWidget(launcher, FlipWidget.SIZE_LARGE).getInfo();
        assertEquals(4, large.spanX);
        assertEquals(2, large.spanY);
        assertEquals(1, new FlipWidget(launcher, FlipWidget.SIZE_MEDIUM).getInfo().spanY);
        assertEquals(2, new FlipWidget(launcher, FlipWidget.SIZE_SMALL).getSpanX());

        // One provider paired with id 42 is stored under the workspace flip widget's own id, and a
        // fresh launcher must then show that clock inside it.
        ArrayList<ComponentName> providers = new ArrayList<>(Collections.singletonList(new ComponentName(launcher, SamsungClockWidget.class)));
        // The id is read from the flip widget already on the workspace, so the next launcher reads
        // back exactly what is saved here.
        int workspaceFlipId = find(launcher.mWorkspace, FlipWidgetView.class).widgetId;
        FlipWidgetView.saveFlipWidget(launcher, providers, new ArrayList<>(Collections.singletonList(42)), workspaceFlipId);
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        FlipWidgetView flip = find(launcher.mWorkspace, FlipWidgetView.class);
        assertNotNull(find(flip, SamsungClockView.class));
        flip.performClick();
        // Tapping the flip widget shows its config sheet; the idle lets the fragment transaction
        // commit, so the tag lookup finds it.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(launcher.getSupportFragmentManager().findFragmentByTag(FlipWidgetConfigBottomSheet.TAG));
    }

    @Test
    public void sheetAddsRemovesReordersAndThemesWidgets() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // The sheet is created and shown directly rather than through a tap on the workspace.
        FlipWidgetConfigBottomSheet sheet = new FlipWidgetConfigBottomSheet(launcher, FLIP_ID, 4, 2, 600, 300);
        sheet.show(launcher.getSupportFragmentManager(), FlipWidgetConfigBottomSheet.TAG);
        settle();
        View root = sheet.getView();
        // With nothing stored for FLIP_ID, the empty-state text is shown.
        assertEquals(View.VISIBLE, root.findViewById(R.id.empty_widget_tv).getVisibility());

        // Pick the analog clock, then the digital clock, from the picker.
        root.findViewById(R.id.add_widget).performClick();
        // The picker is the sheet's container view; each add_widget click makes its rows ready for
        // one pick.
        FlipWidgetPickerView picker = root.findViewById(R.id.flip_widget_container);
        pick(picker, launcher.getString(R.string.analog_clock));
        root.findViewById(R.id.add_widget).performClick();
        pick(picker, launcher.getString(R.string.digital_clock));
        settle();
        ArrayList<ComponentName> providers = new ArrayList<>();
        ArrayList<Integer> ids = new ArrayList<>();
        // getFlipWidget fills the two lists passed in with what is stored for FLIP_ID.
        FlipWidgetView.getFlipWidget(launcher, providers, ids, FLIP_ID);
        assertEquals(2, ids.size());
        assertEquals("app.platform.ClockWidget", providers.get(0).getClassName());
        RecyclerView list = root.findViewById(R.id.widget_rv);
        // An AT_MOST height of 2000 lets the list take its natural height, so both rows get laid
        // out and have holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 600, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, root.findViewById(R.id.empty_widget_tv).getVisibility());

        // The analog clock row offers its themes.
        View clockRow = list.findViewHolderForAdapterPosition(1).itemView;
        View edit = clockRow.findViewById(R.id.widget_edit);
        assertEquals(View.VISIBLE, edit.getVisibility());
        edit.performClick();
        RecyclerView themes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.type_rv);
        themes.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        themes.layout(0, 0, 600, 600);
        themes.findViewHolderForAdapterPosition(4).itemView.performClick();
        // Row 1 is bound to stored index 1, so that index gives the id the theme is saved under.
        int clockId = ids.get(1);
        // Theme keys are one-based: adapter position 4 stores clock_theme_key_5 under
        // pref_widget_type followed by the widget id.
        assertEquals("clock_theme_key_5", launcher.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE)
                .getString("pref_widget_type" + clockId, null));

        // Drag the clock above the digital clock, then delete the digital clock.
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        // Calls the drag listener directly with the dragged holder and then the target, and
        // storage is reread right after, without a settle.
        itemTouch(list).onItemMove(second, first);
        providers.clear();
        ids.clear();
        // The lists are cleared first so the reread holds only the stored state after the move.
        FlipWidgetView.getFlipWidget(launcher, providers, ids, FLIP_ID);
        assertEquals(clockId, (int) ids.get(0));
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        // Laid out again so the holders match the new order before position 1 is clicked.
        list.layout(0, 0, 600, 2000);
        // After the move, position 1 holds the other widget, so deleting it leaves only clockId
        // stored.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.widget_delete).performClick();
        providers.clear();
        ids.clear();
        FlipWidgetView.getFlipWidget(launcher, providers, ids, FLIP_ID);
        assertEquals(Collections.singletonList(clockId), ids);

        // Done dismisses the sheet, and the idle lets the fragment removal run.
        root.findViewById(R.id.widget_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isAdded());
    }

    @Test
    public void rowsActOnTheirOwnWidgetWhenAStoredOneHasNoRow() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // 77: a system widget whose app is gone, so it gets no row.
        FlipWidgetView.saveFlipWidget(launcher, new ArrayList<>(java.util.Arrays.asList(null,
                        new ComponentName(launcher, app.platform.ClockWidget.class), new ComponentName(launcher, SamsungClockWidget.class))),
                new ArrayList<>(java.util.Arrays.asList(77, 43, 42)), FLIP_ID);
        // Three entries are stored but only two rows appear, because the null provider for id 77
        // gets no row.
        FlipWidgetConfigBottomSheet sheet = new FlipWidgetConfigBottomSheet(launcher, FLIP_ID, 4, 2, 600, 300);
        sheet.show(launcher.getSupportFragmentManager(), FlipWidgetConfigBottomSheet.TAG);
        settle();
        RecyclerView list = sheet.getView().findViewById(R.id.widget_rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 600, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        View clockRow = list.findViewHolderForAdapterPosition(1).itemView;

        // Row 0 is id 43, so deleting it removes only that id; the rowless 77 and the order of the
        // rest are kept.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.widget_delete).performClick();
        ArrayList<ComponentName> providers = new ArrayList<>();
        ArrayList<Integer> ids = new ArrayList<>();
        FlipWidgetView.getFlipWidget(launcher, providers, ids, FLIP_ID);
        assertEquals(java.util.Arrays.asList(77, 42), ids);

        // The clock row, bound before the removal, themes its own widget.
        clockRow.findViewById(R.id.widget_edit).performClick();
        RecyclerView themes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.type_rv);
        themes.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        themes.layout(0, 0, 600, 600);
        // Position 1 gives clock_theme_key_2, and it must be saved under id 42, the widget this
        // row was bound to.
        themes.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("clock_theme_key_2", launcher.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE)
                .getString("pref_widget_type42", null));
    }

    @Test
    public void aSheetTheSystemRecreatesStillAddsWidgets() throws Exception {
        // The controller is kept so that the same activity can be recreated later.
        org.robolectric.android.controller.ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        new FlipWidgetConfigBottomSheet(controller.get(), FLIP_ID, 4, 2, 600, 300)
                .show(controller.get().getSupportFragmentManager(), FlipWidgetConfigBottomSheet.TAG);
        settle();
        // After recreation, the sheet found by its tag is the one the fragment manager restored,
        // not the instance created above.
        controller.recreate();
        settle();
        FlipWidgetConfigBottomSheet sheet = (FlipWidgetConfigBottomSheet) controller.get().getSupportFragmentManager()
                .findFragmentByTag(FlipWidgetConfigBottomSheet.TAG);
        View root = sheet.getView();
        root.findViewById(R.id.add_widget).performClick();
        pick(root.findViewById(R.id.flip_widget_container), controller.get().getString(R.string.analog_clock));
        RecyclerView list = root.findViewById(R.id.widget_rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 600, 2000);
        // getChildCount counts the rows laid out, so exactly one row exists after the single pick.
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void systemWidgetAsksToBind() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // A provider registered with the shadow widget manager appears in the picker under its
        // label, Weather.
        android.appwidget.AppWidgetProviderInfo provider = new android.appwidget.AppWidgetProviderInfo();
        provider.provider = new ComponentName("com.example.weather", "com.example.weather.Widget");
        provider.providerInfo = new android.content.pm.ActivityInfo();
        provider.providerInfo.packageName = "com.example.weather";
        provider.providerInfo.name = "com.example.weather.Widget";
        provider.providerInfo.nonLocalizedLabel = "Weather";
        provider.providerInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        shadowOf(AppWidgetManager.getInstance(launcher)).addInstalledProvider(provider);
        FlipWidgetConfigBottomSheet sheet = new FlipWidgetConfigBottomSheet(launcher, FLIP_ID, 4, 2, 600, 300);
        sheet.show(launcher.getSupportFragmentManager(), FlipWidgetConfigBottomSheet.TAG);
        settle();
        sheet.getView().findViewById(R.id.add_widget).performClick();
        pick(sheet.getView().findViewById(R.id.flip_widget_container), "Weather");
        // Picking it starts a widget-bind request through the launcher, and that request carries
        // this provider.
        android.content.Intent bind = shadowOf(launcher).getNextStartedActivity();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_BIND, bind.getAction());
        assertEquals(provider.provider, bind.getParcelableExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER));
    }

    private static itemtouch.ItemTouchListener itemTouch(RecyclerView list) throws Exception {
        // mListener is private in DragRecyclerView; reading it lets tests trigger a move without
        // simulating touch events.
        java.lang.reflect.Field field = DragRecyclerView.class.getDeclaredField("mListener");
        field.setAccessible(true);
        return (itemtouch.ItemTouchListener) field.get(list);
    }

    private static void pick(FlipWidgetPickerView picker, String label) {
        // The picker's content view is treated as a group of text rows: the first row whose text
        // equals the label is clicked, and otherwise an AssertionError names the label.
        ViewGroup rows = (ViewGroup) picker.getContentView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (label.contentEquals(((TextView) rows.getChildAt(i)).getText())) {
                rows.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }
}
