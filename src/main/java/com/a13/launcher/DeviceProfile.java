package com.a13.launcher;

import android.content.Context;
import android.content.res.Configuration;

import com.welrovan.android13.R;

public class DeviceProfile {

    public final boolean isLandscape;
    public final boolean isTablet;
    public final int iconTextSizePx;
    public final int allAppsIconTextSizePx;

    public DeviceProfile(Context context) {
        Configuration config = context.getResources().getConfiguration();
        isLandscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // 600 dp is the tablet threshold for the shortest screen side.
        isTablet = config.smallestScreenWidthDp >= 600;
        iconTextSizePx = context.getResources().getDimensionPixelSize(R.dimen.icon_text_size);
        // The apps view uses the same label size as the workspace.
        allAppsIconTextSizePx = iconTextSizePx;
    }

    /**
     * In landscape on a phone the hotseat and search bar stand in a vertical bar at the side.
     */
    public boolean isVerticalBarLayout() {
        // Tablets keep the usual layout even in landscape.
        return isLandscape && !isTablet;
    }
}
