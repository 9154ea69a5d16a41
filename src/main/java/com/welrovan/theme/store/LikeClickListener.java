package com.welrovan.theme.store;

import android.view.View;

import com.welrovan.android13.R;

import manager.ThemeManager;

/**
 * Likes or unlikes the shown theme: the count moves by one and both are kept under the theme's like key (its name
 * for an online theme, its package for a local one).
 */
final class LikeClickListener implements View.OnClickListener {
    private final ThemeApplyActivity activity;

    LikeClickListener(ThemeApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A theme with no onlineId counts as local and is keyed by its package.
        String key = activity.themeData.onlineId == null ? activity.themeData.packageName : activity.themeData.name;
        activity.isLiked = !activity.isLiked;
        // Moves by exactly one, so two taps bring the count back.
        activity.likeCount += activity.isLiked ? 1 : -1;
        activity.themeData.isLiked = activity.isLiked;
        // The flag and the count are stored under the same key, so they stay paired.
        ThemeManager.setThemeIsLike(activity, key, activity.isLiked);
        ThemeManager.setThemeLikeNum(activity, activity.likeCount, key);
        activity.likeCountText.setText(activity.likeCount + "");
        activity.loveIcon.setImageResource(activity.isLiked ? R.drawable.ic_love_selected : R.drawable.ic_love);
    }
}
