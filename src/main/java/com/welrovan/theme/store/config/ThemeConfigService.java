package com.welrovan.theme.store.config;

import android.content.Context;

import com.a13.launcher.LauncherApplication;

import java.io.File;
import java.io.IOException;

/**
 * The theme catalogue of the store server, kept in the cache for when the server can't be reached.
 */
public final class ThemeConfigService {

    private ThemeConfigService() {
    }

    /** Fetches on the calling thread (not the main one); the cached copy when the fetch fails, else null. */
    public static String getThemeConfig() {
        Context context = LauncherApplication.getContext();
        File cache = new File(context.getCacheDir(), "theme_config.json");
        try {
            // Network I/O happens on this thread; on the main thread Android throws
            // NetworkOnMainThreadException.
            String config = WpaperConfigService.fetch(WpaperConfigService.serverUrl(context) + "theme_config.json");
            // A failed save throws IOException too, so the cached copy is returned even after a
            // successful fetch.
            WpaperConfigService.save(config, cache);
            return config;
        } catch (IOException e) {
            // This is null when no cache file exists yet, as on a first run without network.
            return WpaperConfigService.load(cache);
        }
    }
}
