package com.welrovan.theme.store;

/**
 * Shows a wallpaper download's percent on the set screen's progress bar.
 */
final class ProgressUpdateRunnable implements Runnable {
    private final WallpaperSetActivity activity;
    private final int percent;

    ProgressUpdateRunnable(WallpaperSetActivity activity, int percent) {
        this.activity = activity;
        this.percent = percent;
    }

    @Override
    public void run() {
        // This touches a view, so post it to the main thread rather than run it on the download
        // thread.
        activity.progressBar.setProgress(percent);
    }
}
