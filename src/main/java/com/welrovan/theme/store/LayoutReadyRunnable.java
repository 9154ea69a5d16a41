package com.welrovan.theme.store;

/**
 * After the theme screen's first layout, its preview follows later layouts.
 */
final class LayoutReadyRunnable implements Runnable {
    private final ThemeApplyActivity activity;

    LayoutReadyRunnable(ThemeApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only raises the flag; nothing here lowers it again.
        activity.layoutReady = true;
    }
}
