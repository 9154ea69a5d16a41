/*
 * Shows the premium purchase screen and drives billing through BillingManager, with this activity
 * as its listener for setup, purchase and product-detail results. After setup it queries the
 * yearly subscription, plus the one-time key when in-app queries are supported. It then caches and
 * displays the returned yearly price and, on purchase updates, stores is_purchased and is_sub_user
 * in LauncherPrefs. Two broadcast receivers either close the screen or show a failure dialog. When
 * Utilities.IS_GS8_LAUNCHER is set, both start and onCreate hand off to PrimeActivityNew instead.
 */
package com.a13.ad.billing;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.a13.launcher.Utilities;
import com.a13.launcher.setting.LauncherPrefs;
import com.a13.launcher.util.AppUtil;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.j_2;
import com.android.billingclient.api.k;
import com.android.billingclient.api.p;
import com.android.billingclient.api.r_2;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.welrovan.android13.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import common.ProUpgradeHelper;
import util.CommonUtils;
import util.DisplayUtils;

public class PrimeActivity extends AppCompatActivity implements BillingManager.Listener, View.OnClickListener, r_2, j_2 {

    private View oneTimeBuyContainer;
    private View yearSubContainer;
    private BillingManager billingManager;
    private BroadcastReceiver purchaseFailReceiver;

    /**
     * On a receiver_finish broadcast the screen closes with the activity_out exit animation; other
     * actions and null intents are ignored.
     */
    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent == null || !"receiver_finish".equals(intent.getAction())) {
                return;
            }
            PrimeActivity.this.finish();

            PrimeActivity.this.overridePendingTransition(0, R.anim.activity_out);
        }
    };

    /**
     * The first attempt adds no flags. If it throws, for example from a context that is not an
     * activity, it retries with FLAG_ACTIVITY_NEW_TASK. A second failure is swallowed, so the
     * caller gets no signal.
     */
    public static void start(final Context context) {
        if (Utilities.IS_GS8_LAUNCHER) {
            PrimeActivityNew.Companion.start(context);
        } else {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(context, PrimeActivity.class));
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (Exception ex) {

                }
            }
        }
    }

    @Override
    protected final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The redirect is skipped when this instance is a PrimeActivityNew, so that screen can run
        // this onCreate without redirecting again.
        if (Utilities.IS_GS8_LAUNCHER && !(this instanceof PrimeActivityNew)) {
            PrimeActivityNew.Companion.start(this);
            finish();
            return;
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setPrimeLayout();
        DisplayUtils.applySystemBarStyle(getWindow());
        DisplayUtils.applyWindowFlags(getWindow());
        {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("receiver_finish");
            try {
                // The receiver is not exported, so only broadcasts from this app close the screen.
                ContextCompat.registerReceiver(this, finishReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
            } catch (Exception e) {
            }
        }

        getWindow().setBackgroundDrawable(null);
        oneTimeBuyContainer = findViewById(R.id.one_time_buy_container);
        yearSubContainer = findViewById(R.id.year_sub_container);
        yearSubTextView = findViewById(R.id.year_sub_textview);
        yearSubTextView.setSelected(true);
        String price = "";
        try {
            price = LauncherPrefs.getInstance(this).getString(LauncherPrefs.getDefaultName(this), "pref_year_sub_price", "");
        } catch (Exception e) {
            LauncherPrefs.getInstance(this).remove(LauncherPrefs.getDefaultName(this), "pref_year_sub_price");
        }

        if (!TextUtils.isEmpty(price)) {
            yearSubTextView.setText("Yearly plan: " + price + "/year");
        }
        final View closeButton = findViewById(R.id.close);
        if (closeButton != null) {
            closeButton.setOnClickListener(new CloseClickListener(this));
        }

        oneTimeBuyContainer.setOnClickListener(this);
        yearSubContainer.setOnClickListener(this);
        billingManager = new BillingManager(this, this);
        // On the purchase-fail broadcast this shows a cancel-only dialog; the corner size is
        // applied only when the builder's background is a MaterialShapeDrawable.
        purchaseFailReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (billingManager != null) {
                    MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(PrimeActivity.this, R.style.LibTheme_MD_Dialog);

                    materialAlertDialogBuilder
                            .setTitle(R.string.prime_fail)
                            .setMessage(R.string.prime_fail_msg)
                            .setNegativeButton(R.string.cancel, null);
                    Drawable bg = materialAlertDialogBuilder.getBackground();
                    if (bg instanceof MaterialShapeDrawable) {
                        MaterialShapeDrawable shapeDrawable = (MaterialShapeDrawable) bg;
                        shapeDrawable.setCornerSize(getResources().getDimension(R.dimen.theme_card_round_corner));
                    }
                    materialAlertDialogBuilder.show();
                }

            }
        };
        // The action is the class name with the SEND_PURCHASE_FAIL_INTENT string appended
        // directly, with no separator, so senders must build exactly the same string.
        registerReceiver(purchaseFailReceiver, new IntentFilter(PrimeActivity.class.getName().concat("com.welrovan.android13.SEND_PURCHASE_FAIL_INTENT")));
    }

    @Override
    public final void onPurchasesUpdated(ArrayList purchases) {
        boolean purchased = false;
        boolean register = false;
        if (purchases != null) {
            for (int i = 0; i < purchases.size(); i++) {
                k k1 = (k) purchases.get(i);
                if (k1.f().contains("p_launcher_subs_per_month") || k1.f().contains("p_launcher_subs_per_half_year") || k1.f().contains("p_launcher_subs_per_year")) {
                    register = true;
                    purchased = true;
                    break;
                } else if (k1.f().contains("oreo_p_prime_key")) {
                    LauncherPrefs.putBoolean(this, "is_purchased", true);
                    purchased = true;
                }
            }
        }

        if (purchased) {
            Toast.makeText(this, R.string.prime_user, Toast.LENGTH_LONG).show();
        }
        LauncherPrefs.putBoolean(this, "is_sub_user", register);
    }

    TextView yearSubTextView;

    @Override
    public final void a(@NonNull com.android.billingclient.api.g_2 result, @Nullable ArrayList detailsList) {
        int responseCode = result.b();
        if (responseCode == 0 && CommonUtils.isNotEmpty(detailsList)) {
            for (int i = 0; i < detailsList.size(); i++) {
                p details = (p) detailsList.get(i);
                if (details != null) {
                    if (TextUtils.equals("p_launcher_subs_per_year", details.b())) {
                        if (yearSubTextView != null && !TextUtils.isEmpty(details.a())) {
                            ProUpgradeHelper.saveYearlyPrice(PrimeActivity.this, details.a());
                            runOnUiThread(() -> showYearlyPrice(this, details));
                        }
                    }
                }
            }
        }
    }

    /**
     * This overwrites the label set in onCreate with the fetched price and must run on the UI
     * thread.
     */
    public static void showYearlyPrice(PrimeActivity primeActivity, p details) {
        primeActivity.yearSubTextView.setText("Yearly plan: " + details.a() + "/year");
    }

    @Override
    public final void b(@NonNull com.android.billingclient.api.g_2 result, @NonNull ArrayList detailsList) {
        if (result.b() == 0 && CommonUtils.isNotEmpty(detailsList)) {
            for (int i = 0; i < detailsList.size(); i++) {
                final i_2 productDetails = (i_2) detailsList.get(i);
                if (TextUtils.equals("p_launcher_subs_per_year", productDetails.b())) {
                    final List<i_2.d_2> subscriptionOfferDetails = productDetails.d();
                    if (CommonUtils.isNotEmpty(subscriptionOfferDetails) && subscriptionOfferDetails.get(0).b().a().size() > 0) {
                        String yearPrice = ((i_2.b_2) subscriptionOfferDetails.get(0).b().a().get(0)).a();
                        // 更新UI
                        runOnUiThread(new YearlyPriceUpdater(this, yearPrice));
                        ProUpgradeHelper.saveYearlyPrice(PrimeActivity.this, yearPrice);
                    }
                }
            }
        }
    }

    /**
     * Screens 768 physical pixels wide or narrower get the compact layout; density is not taken
     * into account.
     */
    public void setPrimeLayout() {
        // 根据屏幕分辨率添加内容
        setContentView(getResources().getDisplayMetrics().widthPixels <= 768 ? R.layout.activity_prime_small
                : R.layout.activity_prime);
    }

    @Override
    public final void onBillingClientSetupFinished() {
        // The first call's result is discarded, and only the second decides which query runs.
        // Without in-app support only the subscription is queried, so the one-time key's details
        // are never fetched.
        billingManager.supportsInAppQuery();
        if (billingManager.supportsInAppQuery()) {
            ArrayList<String> subSkuList = new ArrayList<>();
            subSkuList.add("p_launcher_subs_per_year");
            ArrayList<String> productSkuList = new ArrayList<>();
            productSkuList.add("oreo_p_prime_key");
            billingManager.queryInAppAndSubs(productSkuList, subSkuList, this);
        } else {
            ArrayList<String> subSkuList = new ArrayList<>();
            subSkuList.add("p_launcher_subs_per_year");
            billingManager.querySubs(subSkuList, this);
        }
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.one_time_buy_container) {
            if (AppUtil.isPrimeUser(this)) {
                Toast.makeText(PrimeActivity.this, R.string.prime_user, Toast.LENGTH_LONG).show();
            } else {
                billingManager.launchPurchaseFlow("oreo_p_prime_key", "inapp");
            }
        } else if (id == R.id.year_sub_container) {
            if (AppUtil.isPrimeUser(this)) {
                Toast.makeText(PrimeActivity.this, R.string.prime_user, Toast.LENGTH_LONG).show();
            } else {
                billingManager.launchPurchaseFlow("p_launcher_subs_per_year", "subs");
            }
        }
    }

    @Override
    protected final void onDestroy() {
        // Each unregister is wrapped because a redirected onCreate finishes before registering
        // anything, and unregistering a receiver that was never registered throws. billingManager
        // is also still null in that case.
        super.onDestroy();
        try {
            unregisterReceiver(finishReceiver);
        } catch (Exception exception) {
        }
        if (billingManager != null) {
            billingManager.destroy();
        }
        if (null != purchaseFailReceiver) {
            try {
                unregisterReceiver(purchaseFailReceiver);
            } catch (Exception exception) {
            }
        }
    }

    @Override
    protected final void onPause() {
        super.onPause();
        // Reports the page pause and resume to Umeng analytics for session tracking.
        MobclickAgent.onPause(this);
    }

    @Override
    protected final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
