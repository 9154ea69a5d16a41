/*
 * Hosts the launcher's settings screens: it picks a top-level preference fragment from the
 * "fragment_title" extra, then swaps the fragment in one container, keeping the action bar title
 * in step with whichever fragment holds the shared "SETTINGS_FRAGMENT" tag. Sub-screens are opened
 * through onPreferenceStartFragment and pushed on the back stack, which back and home navigation
 * pop. The mPause flag, set in onPause and cleared in onResume, blocks navigation while the
 * activity is paused. Static helpers report whether this app is the default home app and mark
 * preferences as premium-only for users who are not prime.
 */
package com.a13.launcher.setting;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.preference.DialogPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.TwoStatePreference;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import common.ProUpgradeHelper;

import com.a13.ad.billing.PrimeActivity;
import com.a13.launcher.Utilities;
import com.a13.launcher.setting.fragment.DrawerPreFragment;
import com.a13.launcher.setting.fragment.GesturePreFragment;
import com.a13.launcher.setting.fragment.LauncherSettingFragment;
import com.a13.launcher.setting.fragment.SettingPreFragment;
import com.a13.launcher.util.AppUtil;
import com.ironsource.mediationsdk.IronSource;
import com.welrovan.android13.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import startup.hooks.ActivityProcessor;
import startup.hooks.ActivityHelper;

public class SettingsActivity extends AppCompatActivity
        implements PreferenceFragment.OnPreferenceStartFragmentCallback {

    public static final int ZERO_INT = 0;
    /**
     * Set by onPause and cleared by onResume; while true, onPreferenceStartFragment opens nothing.
     */
    private boolean mPause;
    /**
     * Prime status read once in onCreate and not refreshed afterwards.
     */
    private boolean isCharge;
    private String mFragmentTitle = "";
    private Toolbar mToolbar;
    private SettingPreFragment topLevelPreferences = null;

    /**
     * Returns the label of the launcher-category activity that matches either the application
     * (packageName, className) or the activity (selectorPackage, selectorClassName), or null when
     * no activity matches. The search runs only when all four arguments are non-null, and in that
     * case matchMode ends up as 3, so either pair may match. For example, with only the selector
     * pair null, matchMode is 1 but the search is skipped and null is returned.
     */
    public static String getDefaultLauncherTitle(Context context, String packageName, String className, String selectorPackage, String selectorClassName) {
        // Match mode: 1 = by application, 2 = by activity, 3 = by either
        int matchMode;
        if (packageName != null && className != null || selectorPackage == null || selectorClassName == null) {
            matchMode = 3;
        } else {
            matchMode = 2;
        }
        if ((packageName != null && className != null) && (selectorPackage == null || selectorClassName == null)) {
            matchMode = 1;
        }
        if ((packageName != null && className != null) && (selectorPackage != null && selectorClassName != null)) {
            matchMode = 3;
        }

        if ((packageName != null && className != null) && (selectorPackage != null && selectorClassName != null)) {
            final Intent intent = new Intent("android.intent.action.MAIN", null);
            intent.addCategory("android.intent.category.LAUNCHER");
            PackageManager pm = null;
            List<ResolveInfo> list;
            try {
                pm = context.getPackageManager();
                // A failing package query is treated like an empty result, so the method returns
                // null instead of throwing.
                list = pm.queryIntentActivities(intent, 0);
            } catch (Exception e) {
                list = null;
            }
            if (pm != null && list != null) {
                final int listSize = list.size();
                for (int index = 0; index < listSize; index++) {
                    ResolveInfo ri = list.get(index);
                    // The first matching activity in the list order wins; later matches are not
                    // examined.
                    if (ri == null) {
                        continue;
                    }
                    switch (matchMode) {
                        case 1:
                            if (className.equals(ri.activityInfo.applicationInfo.className) && packageName.equals(ri.activityInfo.applicationInfo.packageName)) {
                                return ri.activityInfo.loadLabel(pm).toString();
                            }
                            break;
                        case 2:
                            if (selectorClassName.equals(ri.activityInfo.name) && selectorPackage.equals(ri.activityInfo.packageName)) {
                                return ri.activityInfo.loadLabel(pm).toString();
                            }
                            break;
                        case 3:
                            if ((className.equals(ri.activityInfo.applicationInfo.className) && packageName.equals(ri.activityInfo.applicationInfo.packageName))
                                    || (selectorClassName.equals(ri.activityInfo.name) && selectorPackage.equals(ri.activityInfo.packageName))) {
                                return ri.activityInfo.loadLabel(pm).toString();
                            }
                            break;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Resolves the current HOME handler and returns true only when its label equals this app's
     * app_name string. When the resolver picks the system chooser (package "android"), the label
     * becomes the "no default selected" text, which does not equal app_name.
     */
    public static boolean isDefaultKKLauncher(Context context) {
        boolean isDefault = false;
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        PackageManager packageManager = context.getPackageManager();
        // resolveActivity can return null when nothing handles HOME, and in that case
        // info.activityInfo throws.
        ResolveInfo info = packageManager.resolveActivity(intent, 0);
        if (info.activityInfo != null) {
            String defaultLauncherTitle = "";
            if (info.activityInfo.packageName.equals("android")) {
                defaultLauncherTitle = context.getResources().getString(R.string.more_no_default_selected);
            } else {
                defaultLauncherTitle = getDefaultLauncherTitle(context,
                        info.activityInfo.applicationInfo.packageName,
                        info.activityInfo.applicationInfo.className,
                        info.activityInfo.packageName,
                        info.activityInfo.name);
            }
            isDefault = isDefault(context, defaultLauncherTitle);
        }
        return isDefault;
    }

    /**
     * Plain string comparison of labels; a null value returns false because equals is called on
     * the resource string.
     */
    private static boolean isDefault(Context context, String value) {
        String label = context.getResources().getString(com.umeng.umzid.R.string.app_name);
        if (label.equals(value)) {
            return true;
        }
        return false;
    }

    /**
     * Does nothing for prime users or a null preference. Otherwise it gives the preference the
     * premium layout and wraps its existing listener so that ProUpgradeHelper can intercept the
     * interaction first. Two-state and dialog preferences are wrapped at the change level, and all
     * others at the click level.
     */
    public static void setupPrimePreferenceClick(final Context context,
                                                 final Preference preference) {
        if (AppUtil.isPrimeUser(context)) {
            return;
        }
        if (preference == null) {
            return;
        }
        preference.setLayoutResource(R.layout.preference_layout_pro);
        if (preference instanceof TwoStatePreference
                || preference instanceof DialogPreference) {
            preference.setSummary(R.string.pref_premium_summary);
            final Preference.OnPreferenceChangeListener oldChangeListener = preference.getOnPreferenceChangeListener();
            preference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // Returning false rejects the new value so it is not saved. This happens when
                    // the upgrade flow intercepts, when there is no earlier listener, or when the
                    // context is not an Activity.
                    if (context instanceof Activity) {
                        if (ProUpgradeHelper.interceptForUpgrade((Activity) context)) {
                            return false;
                        }
                        if (oldChangeListener != null) {
                            return oldChangeListener.onPreferenceChange(preference, newValue);
                        }
                    }
                    return false;
                }
            });

        } else {
            final Preference.OnPreferenceClickListener oldListener = preference.getOnPreferenceClickListener();
            preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    preference.getKey();
                    // The upgrade check applies only when the context is a SettingsActivity; in
                    // other contexts the click goes straight to the earlier listener.
                    if (context instanceof SettingsActivity) {
                        if (ProUpgradeHelper.interceptForUpgrade((Activity) context)) {
                            return false;
                        }
                    }
                    if (oldListener != null) {
                        oldListener.onPreferenceClick(preference);
                    }
                    // Reports the click as handled whatever the earlier listener returned.
                    return true;
                }
            });
        }
    }

    public final boolean isCharge() {
        return isCharge;
    }

    @Override
    public final void onBackPressed() {
        FragmentManager fragmentManager = getFragmentManager();
        // Sub-screens opened by onPreferenceStartFragment are on the back stack, so back pops to
        // the parent screen first and only finishes the activity when the stack is empty.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected final void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityProcessor.process(this);
        ActivityHelper.setup(this);
        // The two helper calls run before super.onCreate, so their effects are in place before the
        // activity's own setup.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appearence_settings_activity);
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Utilities.IS_P_LAUNCHER ? Color.WHITE : getResources().getColor(
                R.color.theme_color_primary_dark));
        // The white status bar needs the light-status-bar flag so that its icons are drawn dark;
        // the toolbar is recoloured to match.
        if (Utilities.IS_P_LAUNCHER) {
            //set toolbar 黑色文字
            int systemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            int oldSystemUiFlags = systemUiVisibility;
            final int newSystemUiFlags = systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            if (newSystemUiFlags != oldSystemUiFlags) {
                getWindow().getDecorView().setSystemUiVisibility(newSystemUiFlags);
            }
            window.setTitleColor(Color.BLACK);
            View divider = findViewById(R.id.toolbar_divider);
            if (divider != null) {
                divider.setVisibility(View.INVISIBLE);
            }
            mToolbar.setTitleTextColor(Color.BLACK);
            mToolbar.setBackgroundColor(Color.WHITE);
            // This assumes the toolbar layout already supplies a navigation icon;
            // getNavigationIcon returns null otherwise.
            mToolbar.getNavigationIcon().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
        }

        Intent intent = getIntent();
        if (intent != null) {
            mFragmentTitle = intent.getStringExtra("fragment_title");
        }
        // The extra's strings are compared exactly, including "gueture". A missing or unknown
        // title gives the main settings fragment and may start PrimeActivity, depending on
        // ProUpgradeHelper.
        if (TextUtils.equals(mFragmentTitle, "Draw")) {
            topLevelPreferences = new DrawerPreFragment();
        } else if (TextUtils.equals(mFragmentTitle, "Sidebar")) {
            topLevelPreferences = new LauncherSettingFragment();
        } else if (TextUtils.equals(mFragmentTitle, "gueture")) {
            topLevelPreferences = new GesturePreFragment();
        } else {
            topLevelPreferences = new LauncherSettingFragment();
            if (ProUpgradeHelper.shouldShowPrime(this, "pref_setting_show_prime_times")) {
                PrimeActivity.start(this);
            }
        }
        Fragment alreadyFragment = getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
        // When the activity is recreated, the fragment manager restores the tagged fragment, so a
        // second copy is added only when none exists.
        if (alreadyFragment == null && !topLevelPreferences.isAdded()) {
            getFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, topLevelPreferences, "SETTINGS_FRAGMENT")
                    .commit();
        }
        // With fragmentID 1 the chosen fragment replaces whatever holds the tag, even a restored
        // sub-screen. commitAllowingStateLoss avoids the exception a plain commit throws after
        // state has been saved.
        if (intent.getIntExtra("fragmentID", 0) == 1) {
            getFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, topLevelPreferences, "SETTINGS_FRAGMENT")
                    .commitAllowingStateLoss();
        }
        // Every screen uses the same tag, so after a push or pop the lookup returns the screen now
        // shown, and its title goes to the toolbar.
        getFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                SettingPreFragment fragment = (SettingPreFragment)
                        getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
                String currentTitle = fragment.getTitle();
                setActionBarTitle(currentTitle);
            }
        });
        Utilities.setupActivity(this);
        isCharge = AppUtil.isPrimeUser(getApplicationContext());
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // With an empty back stack, home from a sub-screen that was opened directly (not one
            // of the three named entry titles) replaces it with the main settings fragment instead
            // of closing the activity.
            if (getFragmentManager().getBackStackEntryCount() == 0
                    && !(getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT")
                    instanceof LauncherSettingFragment)
                    && !TextUtils.equals("Draw", mFragmentTitle)
                    && !TextUtils.equals("gueture", mFragmentTitle)
                    && !TextUtils.equals("Sidebar", mFragmentTitle)) {
                Fragment f = new LauncherSettingFragment();
                getFragmentManager().beginTransaction().replace(R.id.fragment_container, f,
                        "SETTINGS_FRAGMENT").commitAllowingStateLoss();
                String currentTitle = ((LauncherSettingFragment) f).getTitle();
                setActionBarTitle(currentTitle);
                return true;
            }
            // After onBackPressed, control falls through to the superclass handler, whose return
            // value is returned.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected final void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        IronSource.onPause(this);
        mPause = true;
    }

    @Override
    public final boolean onPreferenceStartFragment(PreferenceFragment caller,
                                                   Preference pref) {
        String fragmentName;
        Bundle args;
        // Returning true reports the request as handled, so no transaction is committed while the
        // activity is paused.
        if (mPause) {
            return true;
        }
        fragmentName = pref.getFragment();
        args = pref.getExtras();
        int titleRes = pref.getTitleRes();
        CharSequence prefTitle = pref.getTitle();
        // When both are set, the plain title wins, because it is written second under the same
        // key.
        if (titleRes != 0) {
            args.putString(PreferenceActivity.EXTRA_SHOW_FRAGMENT_TITLE, getString(titleRes));
        }
        if (prefTitle != null) {
            args.putString(PreferenceActivity.EXTRA_SHOW_FRAGMENT_TITLE, prefTitle.toString());
        }

        // The fragment class named by the preference is created with the preference's extras. It
        // replaces the current screen under the shared tag and goes on the back stack, so back
        // returns to the caller.
        Fragment f = Fragment.instantiate(this, fragmentName, args);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, f, "SETTINGS_FRAGMENT");
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);
        try {
            transaction.commit();
        } catch (Exception e) {
            // A failed commit is reported to analytics, not thrown, and the method still returns
            // true.
            MobclickAgent.reportError(this, e);
        }
        return true;
    }

    @Override
    protected final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        IronSource.onResume(this);
        mPause = false;
        ProUpgradeHelper.onActivityResume(this);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * The toolbar is null until onCreate has set it, and titles requested before then are dropped.
     */
    public final void setActionBarTitle(String title) {
        if (mToolbar != null) {
            mToolbar.setTitle(title);
        }
    }
}
