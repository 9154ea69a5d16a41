package com.liveeffectlib.wallpaper;

/**
 * A wallpaper of the carousel: where its preview picture is.
 */
public class WallpaperItem {

    /**
     * Set once by the constructor; nothing here checks it for null.
     */
    private final String mPreview;

    public WallpaperItem(String preview) {
        mPreview = preview;
    }

    public String getPreview() {
        return mPreview;
    }
}
