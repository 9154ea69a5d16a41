/*
 * Robolectric tests for StorageMemoryView, the storage and memory card. storageColour registers
 * fake StatFs figures for the data directory, builds a card with the application context and finds
 * which of three colour filters sits on the progress layer of the storage bar. The second test
 * waits for the memory text to be filled by posted work, checks that a refresh reads memory again
 * even when storage is unchanged, and checks the click behaviour with and without an activity.
 */
package com.welrovan.sidebar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.LayerDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.android13.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class StorageMemoryViewTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private int storageColour(long usedBlocks) {
        // 10000 blocks in total, with free and available blocks both set to 10000 minus used; for
        // example, 8500 used leaves 1500 free, which is 85 % used.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 10000, (int) (10000 - usedBlocks), (int) (10000 - usedBlocks));
        StorageMemoryView card = new StorageMemoryView(app, Robolectric.buildAttributeSet().build());
        card.refreshStorageInfo();
        ImageView bar = card.findViewById(R.id.storage_progress_bar);
        PorterDuffColorFilter filter = (PorterDuffColorFilter) ((LayerDrawable) bar.getDrawable())
                .findDrawableByLayerId(android.R.id.progress).getColorFilter();
        // Compares against SRC_IN filters for red, amber and green and returns the matching
        // colour, or 0 when none matches, so a mismatch shows up as 0 in the assertion.
        for (int colour : new int[]{0xffff0000, 0xfff4c083, 0xff00ba67}) {
            if (filter.equals(new PorterDuffColorFilter(colour, PorterDuff.Mode.SRC_IN))) return colour;
        }
        return 0;
    }

    @Test
    public void storageBarTurnsAmberPast80AndRedPast90Percent() {
        // Exactly 80 % used stays green, 85 % is amber and 95 % is red, so each threshold must be
        // passed before the colour changes.
        assertEquals(0xff00ba67, storageColour(8000));
        assertEquals(0xfff4c083, storageColour(8500));
        assertEquals(0xffff0000, storageColour(9500));
    }

    @Test
    public void cardShowsStorageAndMemoryAndOpensStorageSettings() throws Exception {
        // 1024 blocks with 512 free is half used.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1024, 512, 512);
        StorageMemoryView card = new StorageMemoryView(app, Robolectric.buildAttributeSet().build());
        card.refreshStorageInfo();
        // Polls up to 50 times at 20 ms, about one second, idling the main looper each time so
        // that results posted from background work reach the text view.
        for (int i = 0; i < 50 && ((TextView) card.findViewById(R.id.memory_used_text)).getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(((TextView) card.findViewById(R.id.storage_total_text)).getText().toString().startsWith("/ "));
        assertTrue(((TextView) card.findViewById(R.id.memory_used_text)).getText().length() > 0);
        // Memory is read again on a refresh whose storage is unchanged.
        TextView memoryTotal = card.findViewById(R.id.memory_total_text);
        String before = memoryTotal.getText().toString();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4 GiB total with 1 GiB available, set so the second refresh has figures that change the
        // total text.
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        card.refreshStorageInfo();
        for (int i = 0; i < 50 && memoryTotal.getText().toString().equals(before); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotEquals(before, memoryTotal.getText().toString());
        // Outside an activity the settings can't start: the card says so.
        card.findViewById(R.id.storage_title).performClick();
        assertEquals(app.getString(R.string.unsupport), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        android.app.Activity activity = Robolectric.setupActivity(android.app.Activity.class);
        // A card built with an activity context starts the internal storage settings when its bar
        // is clicked.
        new StorageMemoryView(activity, Robolectric.buildAttributeSet().build()).findViewById(R.id.storage_progress_bar).performClick();
        assertEquals("android.settings.INTERNAL_STORAGE_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }
}
