/*
 * Drives the quick-switch screen: a draggable grid of toggle tiles, volume sliders, and rows that
 * open other settings. start() opens the screen for the widget id passed as "WidgetId". Tile order
 * is saved per id in the "switch_order" shared preferences; the first test seeds it for id 7 and
 * the drag test reads it back for id 0. tile() finds a tile by the title it shows and returns its
 * switchview, which is what takes the click. Each tap is checked against the platform state it
 * changes, through Robolectric's shadowed system services, or against the dialog or activity shown
 * when access or premium is missing.
 */
package com.a13.launcher.switchwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.a13.ad.billing.UpgradePrimeDialogActivity;
import com.a13.launcher.setting.LauncherPrefs;
import com.a13.launcher.setting.SettingsActivity;
import com.welrovan.android13.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class SettingSwitchActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private SettingSwitchActivity start(int widgetId) {
        SettingSwitchActivity activity = Robolectric.buildActivity(SettingSwitchActivity.class,
                new Intent(app, SettingSwitchActivity.class).putExtra("WidgetId", widgetId)).setup().get();
        // Idling runs the screen's posted setup, so the grid and the sliders are filled before the
        // test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View tile(SettingSwitchActivity activity, String title) {
        ViewGroup grid = activity.findViewById(R.id.switch_draggable);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            // Matches the title shown on screen, not the saved key; for example, the saved "Wifi"
            // is shown as "Wi-Fi". Returns null when no tile matches.
            if (title.contentEquals(((TextView) child.findViewById(R.id.title)).getText())) return child.findViewById(R.id.switchview);
        }
        return null;
    }

    @Test
    public void gridFollowsSavedOrderAndTapsChangeTheSettings() {
        // commit() writes at once, so the activity already sees the order when it is created. The
        // key "7" matches the widget id passed to start.
        app.getSharedPreferences("switch_order", Context.MODE_PRIVATE).edit().putString("7", "Sound,Wifi,Autosync,Brightness,Bluetooth").commit();
        SettingSwitchActivity activity = start(7);
        ViewGroup grid = activity.findViewById(R.id.switch_draggable);
        // Five saved names give five tiles, laid out in the saved order.
        assertEquals(5, grid.getChildCount());
        assertEquals("Sound", ((TextView) grid.getChildAt(0).findViewById(R.id.title)).getText().toString());

        AudioManager audio = app.getSystemService(AudioManager.class);
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        tile(activity, "Sound").performClick();
        // Starting from silent, a tap is expected to move the ringer to normal.
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());

        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        boolean wifiOn = wifi.isWifiEnabled();
        tile(activity, "Wi-Fi").performClick();
        // The Wi-Fi tap inverts whatever state the shadow reports, so the check does not depend on
        // the default.
        assertEquals(!wifiOn, wifi.isWifiEnabled());

        ContentResolver.setMasterSyncAutomatically(false);
        tile(activity, "Auto sync").performClick();
        assertTrue(ContentResolver.getMasterSyncAutomatically());

        // The host lets this app write system settings.
        tile(activity, "Auto brightness").performClick();
        // 1 is Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC.
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 0));

        tile(activity, "Bluetooth").performClick();
        // The Bluetooth tap opens a dialog rather than switching anything directly.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void dragSwapsTiles() {
        SettingSwitchActivity activity = start(0);
        ViewGroup grid = activity.findViewById(R.id.switch_draggable);
        View first = grid.getChildAt(0);
        View second = grid.getChildAt(1);
        // A long press starts dragging the first tile. A move to the centre of the second tile
        // followed by an up swaps the two.
        assertTrue(first.performLongClick());
        long now = SystemClock.uptimeMillis();
        // The centre comes from the laid-out bounds of the second tile.
        float x = second.getLeft() + second.getWidth() / 2f;
        float y = second.getTop() + second.getHeight() / 2f;
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(second, grid.getChildAt(0));
        assertEquals(first, grid.getChildAt(1));
        // The default order starts "Wifi", "Data", so after the swap "Data" leads the list.
        assertEquals("Data", activity.list.get(0));
        assertEquals("Wifi", activity.list.get(1));
        // A new screen for id 0 reads back the swapped order.
        assertEquals("Data", start(0).list.get(0)); // the order is kept
    }

    @Test
    public void slidersSetTheirStreamAndRingtoneAsksForAccess() {
        SettingSwitchActivity activity = start(0);
        AudioManager audio = app.getSystemService(AudioManager.class);
        ((SeekBar) activity.findViewById(R.id.media).findViewById(R.id.seekbar)).setProgress(4);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        SeekBar ringtone = activity.findViewById(R.id.ringtone).findViewById(R.id.seekbar);
        int before = audio.getStreamVolume(AudioManager.STREAM_RING);
        // The target always differs from the current volume: 3 when the current volume is 2,
        // otherwise 2.
        drag(ringtone, before == 2 ? 3 : 2);
        // Without notification policy access, the ring volume and the thumb both stay where they
        // were, and a dialog asks for access.
        assertEquals(before, audio.getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(before, ringtone.getProgress());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // a volume shown from elsewhere moves the thumb only
        ringtone.setProgress(1);
        assertEquals(1, ringtone.getProgress());
        // A progress change that no touch started only moves the thumb, so still just one dialog
        // has been shown.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(true);
        drag(ringtone, 5);
        // Once access is granted, the same drag applies volume 5.
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_RING));
    }

    /** The user's drag: the touch starts, then the thumb moves to the step. */
    private static void drag(SeekBar bar, int progress) {
        // Marks a touch as started and then moves the thumb through ProgressBar's
        // setProgressInternal. The first boolean, fromUser, is true, which the public setProgress
        // would report as false.
        shadowOf(bar).getOnSeekBarChangeListener().onStartTrackingTouch(bar);
        ReflectionHelpers.callInstanceMethod(ProgressBar.class, bar, "setProgressInternal",
                ClassParameter.from(int.class, progress), ClassParameter.from(boolean.class, true), ClassParameter.from(boolean.class, false));
    }

    @Test
    public void settingsRowsAndPremiumPopup() {
        SettingSwitchActivity activity = start(0);
        // A user who has not paid gets UpgradePrimeDialogActivity as soon as the screen opens.
        assertEquals(UpgradePrimeDialogActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.switch_system_settings).performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.switch_launcher_setting).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        // The launcher settings row opens SettingsActivity with "fragmentID" set to 1.
        assertEquals(1, settings.getIntExtra("fragmentID", 0));

        LauncherPrefs.putBoolean(app, "is_purchased", true);
        // Once purchased, a new screen starts no activity.
        assertNull(shadowOf(start(0)).getNextStartedActivity());
    }
}
