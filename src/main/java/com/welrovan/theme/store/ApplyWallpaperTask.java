package com.welrovan.theme.store;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.util.concurrent.Callable;

import wallpaper.WallpaperSetter;

/**
 * Sets a theme's wallpaper.jpg as the wallpaper: run as an AsyncTask for the "my themes" page (the path is its
 * parameter, and the page is told when it is done) or through task.TaskRunner for the detail screen.
 */
final class ApplyWallpaperTask extends AsyncTask<String, Void, Boolean> implements Callable<Boolean> {
    private final Context context;
    private final MineThemeView view;
    private final String path;

    /**
     * The AsyncTask path: the path arrives through execute, so the field stays null.
     */
    ApplyWallpaperTask(MineThemeView view) {
        this.context = view.mContext;
        this.view = view;
        this.path = null;
    }

    /**
     * The Callable path: there is no page to tell.
     */
    ApplyWallpaperTask(ThemeApplyActivity activity, String path) {
        this.context = activity.getApplicationContext();
        this.view = null;
        this.path = path;
    }

    private boolean apply(String wallpaperPath) {
        // A missing or undecodable file gives null, and so false.
        Bitmap bitmap = BitmapFactory.decodeFile(wallpaperPath);
        if (bitmap == null) return false;
        try {
            // Sets the home and lock screens together.
            WallpaperSetter.setWallpaper(context, bitmap, null, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public Boolean call() {
        return apply(path);
    }

    @Override
    protected Boolean doInBackground(String... paths) {
        return apply(paths[0]);
    }

    @Override
    protected void onPostExecute(Boolean applied) {
        // Runs on the main thread after doInBackground, whatever the result.
        view.applyFinished();
    }
}
