package com.welrovan.theme.store;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import target.ResourceTarget;
import transition.Transition;

/**
 * Shows a loaded bitmap as the theme screen's background. Drawables that are
 * not BitmapDrawable are ignored, and clearing the load does nothing.
 */
final class ThemeImageTarget extends ResourceTarget<Drawable> {
    final ThemeApplyActivity activity;

    @Override
    public final void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
        Drawable drawable = (Drawable) resource;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapD = (BitmapDrawable) drawable;
            Bitmap bmp1 = bitmapD.getBitmap();
            activity.showBackground(bmp1);
        }
    }

    ThemeImageTarget(ThemeApplyActivity themeDownloadActivity) {
        this.activity = themeDownloadActivity;
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable drawable) {
    }
}
