/*
 * Tests the upgrade dialog activity. Upgrade opens PrimeActivity and, with the checkbox ticked,
 * saves no_show_popup_prime in launcher_extra_pre_name. Later and close only finish the activity.
 */
package com.a13.ad.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.CheckBox;

import com.welrovan.android13.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpgradePrimeDialogActivityTest {

    private UpgradePrimeDialogActivity start() {
        return Robolectric.buildActivity(UpgradePrimeDialogActivity.class).setup().get();
    }

    @Test
    public void upgradeOpensPrimeAndSavesDontShowAgain() {
        UpgradePrimeDialogActivity activity = start();
        ((CheckBox) activity.findViewById(R.id.no_show_popup_prime)).setChecked(true);
        // The checkbox is read when upgrade is clicked, so it is ticked first.
        activity.findViewById(R.id.upgrade).performClick();
        assertEquals(PrimeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.getSharedPreferences("launcher_extra_pre_name", Context.MODE_PRIVATE).getBoolean("no_show_popup_prime", false));
    }

    @Test
    public void laterAndCloseFinish() {
        UpgradePrimeDialogActivity activity = start();
        activity.findViewById(R.id.latter).performClick();
        assertTrue(activity.isFinishing());
        // Dismissing with later writes nothing to the preferences file.
        assertTrue(activity.getSharedPreferences("launcher_extra_pre_name", Context.MODE_PRIVATE).getAll().isEmpty());
        // A fresh activity is needed because the first one is already finishing.
        activity = start();
        activity.findViewById(R.id.close).performClick();
        assertTrue(activity.isFinishing());
    }
}
