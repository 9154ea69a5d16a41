/*
 * Sets up the libGDX configuration for the particle live wallpaper and starts ParticleWallpaper on
 * it.
 */
package app.particle;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

/**
 * The particle live wallpaper: libGDX runs {@link ParticleWallpaper} on the wallpaper's surface.
 */
public class ParticleWallpaperService extends AndroidLiveWallpaperService {

    @Override
    public void onCreateApplication() {
        // The superclass's set-up runs before initialize.
        super.onCreateApplication();
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // The accelerometer is read and the compass is left off.
        config.useAccelerometer = true;
        config.useCompass = false;
        initialize(new ParticleWallpaper(this), config);
    }
}
