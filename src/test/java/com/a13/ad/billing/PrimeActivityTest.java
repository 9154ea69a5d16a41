/*
 * Drives PrimeActivity with a BillingClient whose owned products each test sets. It checks the
 * price text, the dialog shown when a purchase does not go through, and how owned products set the
 * is_sub_user and is_purchased preferences and AppUtil.isPrimeUser.
 */
package com.a13.ad.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.a13.launcher.setting.LauncherPrefs;
import com.a13.launcher.util.AppUtil;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.g_2;
import com.android.billingclient.api.i_2;
import com.welrovan.android13.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PrimeActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void nothingOwned() {
        // Owned products are kept by BillingClient across tests, so each test starts with none.
        BillingClient.clearOwnedForTest();
    }

    private PrimeActivity start() {
        PrimeActivity activity = Robolectric.buildActivity(PrimeActivity.class).setup().get();
        // Runs the work posted to the main looper, so the billing callbacks have run before any
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void unpaidPurchaseShowsTheFailDialog() {
        // A cached price is shown before any product details arrive.
        LauncherPrefs.putString(app, "pref_year_sub_price", "$9.99");
        PrimeActivity activity = start();
        assertEquals("Yearly plan: $9.99/year", ((TextView) activity.findViewById(R.id.year_sub_textview)).getText().toString());
        activity.findViewById(R.id.one_time_buy_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The purchase did not complete, so the user is not prime.
        assertFalse(AppUtil.isPrimeUser(activity));
    }

    @Test
    public void ownedSubscriptionMakesAPrimeUser() {
        BillingClient.markOwnedForTest("p_launcher_subs_per_year");
        PrimeActivity activity = start();
        // A yearly subscription sets is_sub_user but not is_purchased, and still makes a prime
        // user.
        assertTrue(LauncherPrefs.getBooleanCustomDefault(app, "is_sub_user", false));
        assertFalse(LauncherPrefs.getBooleanCustomDefault(app, "is_purchased", false));
        assertTrue(AppUtil.isPrimeUser(app));
        // Tapping the subscription again only shows the prime_user toast, and no dialog opens.
        activity.findViewById(R.id.year_sub_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.prime_user), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void oneTimeItemSetsPurchasedButNoSubscription() {
        BillingClient.markOwnedForTest("oreo_p_prime_key");
        start();
        assertTrue(LauncherPrefs.getBooleanCustomDefault(app, "is_purchased", false));
        // The default here is true, so the check passes only if the activity stored false.
        assertFalse(LauncherPrefs.getBooleanCustomDefault(app, "is_sub_user", true));
    }

    @Test
    public void yearlyProductDetailsShowAndKeepThePrice() {
        PrimeActivity activity = start();
        // Builds yearly product details with a single pricing phase of $19.99, nested through the
        // billing types.
        i_2.b_2 phase = new i_2.b_2("$19.99");
        i_2 yearly = new i_2("p_launcher_subs_per_year",
                Collections.singletonList(new i_2.d_2(new i_2.c_2(Collections.singletonList(phase)))));
        // Calls the activity's b callback directly, with an OK result and the yearly product.
        activity.b(new g_2(g_2.OK), new ArrayList<>(Collections.singletonList(yearly)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Yearly plan: $19.99/year", ((TextView) activity.findViewById(R.id.year_sub_textview)).getText().toString());
        // The price is also saved under pref_year_sub_price, which is the value shown on a later
        // start.
        assertEquals("$19.99", LauncherPrefs.getStringCustomDefault(app, "pref_year_sub_price", null));
    }
}
