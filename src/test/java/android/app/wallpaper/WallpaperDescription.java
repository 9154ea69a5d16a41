package android.app.wallpaper;

/**
 * Test host only: Robolectric's WallpaperManager shadow names this Android 16 type in its method
 * signatures, which the SDK 35 jar lacks. An empty class lets the shadow load; nothing calls it.
 */
public final class WallpaperDescription {
}
