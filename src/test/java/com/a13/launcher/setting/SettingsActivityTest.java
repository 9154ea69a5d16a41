/*
 * Checks the settings host and several of its preference screens. start() builds the activity,
 * with an optional "fragment_title" extra that picks the first screen, and idles the looper.
 * screen() fetches whichever fragment is currently tagged SETTINGS_FRAGMENT. open() moves to a
 * child screen the way a preference tap would and returns the new screen. click() drives list rows
 * through the root adapter and reports which activity the tap launched. Premium paths are switched
 * mid-test by writing "is_purchased" or "is_sub_user" into LauncherPrefs; screens and listeners
 * built after the write read the new value.
 */
package com.a13.launcher.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.preference.TwoStatePreference;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.appcompat.widget.Toolbar;

import com.a13.ad.billing.PrimeActivity;
import com.a13.launcher.setting.fragment.CommonSecurityAndPrivacyPreFragment;
import com.a13.launcher.setting.fragment.DrawerPreFragment;
import com.a13.launcher.setting.fragment.GesturePreFragment;
import com.a13.launcher.setting.fragment.LauncherSettingFragment;
import com.a13.launcher.switchwidget.SettingSwitchActivity;
import com.welrovan.android13.R;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.WallpaperTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private SettingsActivity start(String title) {
        Intent intent = new Intent(app, SettingsActivity.class);
        // With no title the host opens its root screen, as
        // hostOpensScreensOnTheBackStackAndGoesBack shows.
        if (title != null) intent.putExtra("fragment_title", title);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // Idling lets work posted during setup run, such as the PrimeActivity launch that the
        // first test checks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static PreferenceFragment screen(SettingsActivity activity) {
        // These are platform android.app fragments, so the platform fragment manager looks them
        // up, not the support one.
        return (PreferenceFragment) activity.getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
    }

    private static PreferenceFragment open(SettingsActivity activity, String key) {
        PreferenceFragment root = screen(activity);
        // The activity swaps the screen itself. executePendingTransactions applies that commit at
        // once, so screen() returns the new fragment instead of the root.
        activity.onPreferenceStartFragment(root, root.findPreference(key));
        activity.getFragmentManager().executePendingTransactions();
        return screen(activity);
    }

    @Test
    public void hostOpensScreensOnTheBackStackAndGoesBack() {
        SettingsActivity activity = start(null);
        assertTrue(screen(activity) instanceof LauncherSettingFragment);
        // A user who has not paid gets PrimeActivity launched as soon as the host opens.
        assertEquals(PrimeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        PreferenceFragment desktop = open(activity, "pref_screen_desktop");
        assertNotNull(desktop.findPreference("ui_folder_style"));
        assertEquals("Desktop", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        // Back pops the child screen and its title, restoring the root screen and "Settings".
        activity.onBackPressed();
        assertTrue(screen(activity) instanceof LauncherSettingFragment);
        assertEquals("Settings", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());

        // Each call starts a new host. "Draw" maps to the drawer screen and "gueture", spelled as
        // the host expects, maps to gestures. The unknown "Sidebar" falls back to the root screen.
        assertTrue(screen(start("Draw")) instanceof DrawerPreFragment);
        assertTrue(screen(start("gueture")) instanceof GesturePreFragment);
        assertTrue(screen(start("Sidebar")) instanceof LauncherSettingFragment);
    }

    @Test
    public void desktopNotificationBarTogglesEnableEachOther() {
        PreferenceFragment desktop = open(start(null), "pref_screen_desktop");
        TwoStatePreference hide = (TwoStatePreference) desktop.findPreference("pref_desktop_hide_notification_bar");
        TwoStatePreference transparent = (TwoStatePreference) desktop.findPreference("pref_desktop_transparent_notification_bar");
        TwoStatePreference dark = (TwoStatePreference) desktop.findPreference("pref_desktop_dark_icons");
        // Starting state: the transparent bar toggle is enabled and the dark icons toggle is
        // disabled.
        assertTrue(transparent.isEnabled());
        assertFalse(dark.isEnabled());
        // The listener returns true, accepting the change, and turning transparency off is
        // expected to enable dark icons.
        assertTrue(transparent.getOnPreferenceChangeListener().onPreferenceChange(transparent, false));
        assertTrue(dark.isEnabled());
        // The purchase flag is set before the hide toggle is driven. Hiding the bar is then
        // expected to disable both other toggles.
        LauncherPrefs.putBoolean(app, "is_purchased", true);
        hide.getOnPreferenceChangeListener().onPreferenceChange(hide, true);
        assertFalse(transparent.isEnabled());
        assertFalse(dark.isEnabled());

        Preference folderStyle = desktop.findPreference("ui_folder_style");
        // The "folder_galaxy_note_style" folder style is expected to disable the folder background
        // colour row.
        folderStyle.getOnPreferenceChangeListener().onPreferenceChange(folderStyle, "folder_galaxy_note_style");
        assertFalse(desktop.findPreference("pref_folder_background_color").isEnabled());
        Preference searchBar = desktop.findPreference("pref_search_bar_style");
        searchBar.getOnPreferenceClickListener().onPreferenceClick(searchBar);
        // The search bar style row opens SearchStyleActivity from the desktop screen's activity.
        assertEquals(SearchStyleActivity.class.getName(),
                shadowOf(desktop.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Clicks a row as a tap on its list does; gives the activity the tap started, or null. */
    private static String click(PreferenceFragment fragment, String key) {
        while (shadowOf(fragment.getActivity()).getNextStartedActivity() != null) ;
        PreferenceScreen rows = fragment.getPreferenceScreen();
        for (int i = 0; i < rows.getRootAdapter().getCount(); i++) {
            // Calls onItemClick with a null parent and view at the row's adapter position, like a
            // tap on the list. If several rows had the key, each one would be clicked.
            if (key.equals(((Preference) rows.getRootAdapter().getItem(i)).getKey())) rows.onItemClick(null, null, i, 0);
        }
        Intent started = shadowOf(fragment.getActivity()).getNextStartedActivity();
        // The row may open a dialog instead, in which case no activity starts and this returns
        // null.
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void rootRowsOpenTheStoreAndTheQuickSwitches() {
        PreferenceFragment root = screen(start(null));
        assertEquals(WallpaperTabActivity.class.getName(), click(root, "pref_wallpapers"));
        assertEquals(KKStoreTabHostActivity.class.getName(), click(root, "pref_themes"));
        // Each row launches its own activity: wallpapers, the theme store host and the quick
        // switches.
        assertEquals(SettingSwitchActivity.class.getName(), click(root, "pref_quick_switches"));
    }

    @Test
    public void folderColourRowOpensTheColourDialogForPremiumUsers() {
        // Without a purchase, the folder colour row sends the user to PrimeActivity.
        assertEquals(PrimeActivity.class.getName(), click(open(start(null), "pref_screen_desktop"), "pref_folder_background_color"));

        LauncherPrefs.putBoolean(app, "is_purchased", true);
        // Once purchased, the row starts no activity and shows a colour dialog instead. A new host
        // is started so the desktop screen is rebuilt after the flag is written.
        assertNull(click(open(start(null), "pref_screen_desktop"), "pref_folder_background_color"));
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((ViewGroup) ((ViewGroup) dialog.findViewById(R.id.color_picker_content)).getChildAt(0)).getChildAt(7).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFF1E88E5, LauncherPrefs.getIntCustomDefault(app, 0, "pref_folder_background_color"));
    }

    @Test
    public void premiumGateSendsNonPremiumUsersToUpgrade() {
        PreferenceFragment drawer = screen(start("Draw"));
        TwoStatePreference recent = (TwoStatePreference) drawer.findPreference("pref_enable_recent_apps_section");
        // A gated row uses the pro layout and the premium summary.
        assertEquals(R.layout.preference_layout_pro, recent.getLayoutResource());
        assertEquals(app.getString(R.string.pref_premium_summary), recent.getSummary().toString());
        // For a non-premium user the change listener returns false, which rejects the toggle, and
        // it launches PrimeActivity.
        assertFalse(recent.getOnPreferenceChangeListener().onPreferenceChange(recent, true));
        assertEquals(PrimeActivity.class.getName(),
                shadowOf(drawer.getActivity()).getNextStartedActivity().getComponent().getClassName());

        LauncherPrefs.putBoolean(app, "is_sub_user", true);
        recent = (TwoStatePreference) screen(start("Draw")).findPreference("pref_enable_recent_apps_section");
        // A subscribed user gets no listener on the row at all, so the toggle changes freely.
        assertNull(recent.getOnPreferenceChangeListener());
    }

    @Test
    public void drawerGridDialogSavesRowsAndColumns() {
        PreferenceFragment drawer = screen(start("Draw"));
        Preference grid = drawer.findPreference("ui_drawer_portrait_grid");
        // The default portrait grid reads "6 x 5", rows first and then columns.
        assertEquals("6 x 5", grid.getSummary().toString());
        grid.getOnPreferenceClickListener().onPreferenceClick(grid);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.picker1)).setValue(8);
        ((NumberPicker) dialog.findViewById(R.id.picker2)).setValue(4);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, LauncherPrefs.getDrawerGridRow(app));
        assertEquals(4, LauncherPrefs.getDrawerGridColumn(app));
        // The same Preference object shows the new summary, so the dialog updates the row in
        // place.
        assertEquals("8 x 4", grid.getSummary().toString());

        Preference style = drawer.findPreference("pref_drawer_bg_color_style");
        style.getOnPreferenceChangeListener().onPreferenceChange(style, "Light");
        // Choosing the Light style also writes opaque black as the drawer label colour, which
        // SettingDataTest checks as well.
        assertEquals(0xFF000000, LauncherPrefs.getIntCustomDefault(app, 0, "ui_drawer_color"));
    }

    @Test
    public void dockLabelAndFingerprintEntryFollowTheDevice() {
        SettingsActivity activity = start(null);
        PreferenceFragment dock = open(activity, "pref_screen_dock");
        TwoStatePreference names = (TwoStatePreference) dock.findPreference("pref_show_app_name");
        names.getOnPreferenceChangeListener().onPreferenceChange(names, false);
        // The dock label toggle writes its value under "pref_dock_show_label", not under its own
        // key.
        assertFalse(LauncherPrefs.getBooleanCustomDefault(app, "pref_dock_show_label", true));
        activity.onBackPressed();
        // With no fingerprint hardware, the security screen does not include the fingerprint
        // unlock row.
        assertNull(open(activity, "pref_screen_security").findPreference("pref_common_unlock_by_fingerprint"));

        ((ShadowFingerprintManager) Shadow.extract(app.getSystemService(FingerprintManager.class))).setIsHardwareDetected(true);
        activity = start(null);
        PreferenceFragment security = open(activity, "pref_screen_security");
        assertTrue(security instanceof CommonSecurityAndPrivacyPreFragment);
        assertNotNull(security.findPreference("pref_common_unlock_by_fingerprint"));
    }
}
