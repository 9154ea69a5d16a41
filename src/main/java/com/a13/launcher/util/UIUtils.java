/*
 * Keeps one static unlock time for the process. The dialog's unlock button stamps it with
 * elapsedRealtime, and isUnlockOver5Minute compares the time since then with five minutes. Because
 * the clock counts from boot, wall-clock changes do not shorten or extend an unlock.
 */
package com.a13.launcher.util;

import android.os.SystemClock;

import com.a13.launcher.Launcher;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrovan.android13.R;

/**
 * The desktop lock: while it is on, editing the desktop asks for an unlock, which lasts five minutes.
 */
public final class UIUtils {

    private static final long UNLOCK_DURATION = 5 * 60 * 1000L;
    /**
     * Starting at minus the duration makes the check true from the start, since elapsedRealtime
     * counts up from boot.
     */
    private static long sUnlockTime = -UNLOCK_DURATION;

    private UIUtils() {
    }

    public static boolean isUnlockOver5Minute() {
        // Strictly greater: exactly 300000 ms after unlocking still counts as unlocked.
        return SystemClock.elapsedRealtime() - sUnlockTime > UNLOCK_DURATION;
    }

    public static void showDesktopLockDialog(Launcher launcher) {
        new MaterialAlertDialogBuilder(launcher)
                .setTitle(R.string.desktop_locked_title)
                .setMessage(R.string.desktop_locked_message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.desktop_unlock, (dialog, which) -> sUnlockTime = SystemClock.elapsedRealtime())
                .show();
    }
}
