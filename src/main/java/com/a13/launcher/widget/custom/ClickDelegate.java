/*
 * Turns a click into one action on a stored target, chosen by the integer action. Actions 1 and 2
 * pass the target to the static handleClick of the search and gallery settings activities. Action
 * 3 navigates up from AboutActivity, and any other value finishes an EditInfoActivity.
 */
package com.a13.launcher.widget.custom;

import android.view.KeyEvent;
import android.view.View;

import com.example.search.SearchActivity;
import com.welrovan.auto.wallpaper.gallery.GallerySettingsActivity;
import com.welrovan.auto.wallpaper.settings.AboutActivity;
import com.welrovan.editlib.EditInfoActivity;

public final class ClickDelegate implements View.OnClickListener {
    /**
     * The target is held as a KeyEvent.Callback and cast when clicked, so its real type must match
     * what the action expects, or onClick throws ClassCastException.
     */
    public final KeyEvent.Callback target;
    public final int action;

    public ClickDelegate(KeyEvent.Callback target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                ParallaxWallpaperDisplayWidgetView targetPare = (ParallaxWallpaperDisplayWidgetView) target;
                boolean parallaxWidgetTouch = ParallaxWallpaperDisplayWidgetView.sParallaxWidgetTouch;
                targetPare.getContext();
                break;
            case 1:
                SearchActivity.handleClick((SearchActivity) target);
                break;
            case 2:
                GallerySettingsActivity.handleClick((GallerySettingsActivity) target);
                break;
            case 3:
                ((AboutActivity) target).onNavigateUp();
                break;
            // Every action value not matched above lands here, so an unknown number finishes the
            // target as an EditInfoActivity.
            default:
                ((EditInfoActivity) target).finish();
        }
    }
}
