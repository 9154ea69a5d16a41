/*
 * Deprecated upsell dialog that offers to open PrimeActivity or to dismiss until later. Either
 * button first stores the don't-show-again checkbox state in LauncherPrefs, then logs an analytics
 * event labelled with the choice.
 */
package com.a13.ad.billing;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.android13.R;
import com.umeng.analytics.MobclickAgent;

import com.a13.launcher.setting.LauncherPrefs;

import common.DialogCloseListener;
import launcher.LauncherUtils;

@Deprecated
public class UpgradePrimeDialogActivity extends AppCompatActivity {
    public final static int NO_FLAG = 0;
    private CheckBox noShowCheckBox;
    private TextView upgradeButton;
    private TextView laterButton;

    @Override
    protected final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upgrade_prime_layout);
        noShowCheckBox = findViewById(R.id.no_show_popup_prime);
        upgradeButton = findViewById(R.id.upgrade);
        laterButton = findViewById(R.id.latter);
        // The underline flag is added to the existing paint flags, so the text's other flags are
        // kept.
        laterButton.getPaint().setFlags(laterButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        upgradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Only a checked box writes no_show_popup_prime; leaving it unchecked never clears
                // an earlier true.
                if (noShowCheckBox.isChecked()) {
                    LauncherPrefs.getInstance(UpgradePrimeDialogActivity.this).putBoolean("launcher_extra_pre_name", "no_show_popup_prime", true);
                }
                // Upgrade opens PrimeActivity but leaves this dialog open underneath, unlike the
                // later button, which finishes it.
                PrimeActivity.start(UpgradePrimeDialogActivity.this);
                LauncherUtils.INSTANCE.onEvent(UpgradePrimeDialogActivity.this.getApplicationContext(), "new_prime_after_ad_other_time_pop_click_p ", "upgrate");
            }
        });
        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (noShowCheckBox.isChecked()) {
                    LauncherPrefs.getInstance(UpgradePrimeDialogActivity.this).putBoolean("launcher_extra_pre_name", "no_show_popup_prime", true);
                }
                LauncherUtils.INSTANCE.onEvent(UpgradePrimeDialogActivity.this.getApplicationContext(), "new_prime_after_ad_other_time_pop_click_p ", "later");
                UpgradePrimeDialogActivity.this.finish();
            }
        });
        final View closeButton = findViewById(R.id.close);
        // The close view may be absent from the layout, which is why it is null-checked.
        if (closeButton != null) {
            closeButton.setOnClickListener(new DialogCloseListener(this, 0));
        }
    }

    @Override
    protected final void onPause() {
        super.onPause();
        // Session reporting to Umeng analytics, matching PrimeActivity.
        MobclickAgent.onPause(this);
    }

    @Override
    protected final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
