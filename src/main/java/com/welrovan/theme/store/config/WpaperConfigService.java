package com.welrovan.theme.store.config;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.welrovan.android13.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import download.ResourceLoader;
import util.WallpaperRepository;
import utils.BackgroundWorker;

/**
 * Fetches the wallpaper catalogue from the store server in the background, caches it for WallpaperRepository and
 * tells the store's screens by the online broadcast.
 */
public final class WpaperConfigService {
    public static final String ONLINE_ACTION = "com.welrovan.theme_WALLPAPER_ONLINE_ACTION";

    private WpaperConfigService() {
    }

    /** The store server's address, ending in '/': the "store_server" setting, else R.string.store_server. */
    public static String serverUrl(Context context) {
        String url = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("store_server", context.getString(R.string.store_server));
        // The slash is added so callers can append file names: a base of "store" becomes "store/".
        return url.endsWith("/") ? url : url + "/";
    }

    public static void start(Context context) {
        // The application context keeps the background task from holding an activity.
        final Context app = context.getApplicationContext();
        BackgroundWorker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The broadcast follows the write, so receivers read the new catalogue. If the
                    // fetch fails, nothing is sent and the cache file is not touched.
                    save(fetch(serverUrl(app) + "wallpaper_config.json"), WallpaperRepository.cacheFile(app));
                    Intent intent = new Intent(ONLINE_ACTION);
                    // setPackage limits delivery to this app's receivers.
                    intent.setPackage(app.getPackageName());
                    app.sendBroadcast(intent);
                } catch (IOException e) {
                    // Failures are only logged, and the screens keep what they show.
                    e.printStackTrace();
                }
            }
        });
    }

    /** The body of a GET, as text; a status other than 200 is an IOException. */
    static String fetch(String url) throws IOException {
        // download throws IOException for any status other than 200.
        InputStream body = ResourceLoader.download(url);
        byte[] bytes = new byte[body.available()];
        body.read(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    static void save(String text, File file) throws IOException {
        // This overwrites the whole file, and try-with-resources closes it even when the write
        // throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A cached catalogue's text, or null when there is none or it can't be read. */
    public static String load(File file) {
        try {
            // A missing file gives null rather than an exception.
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }
}
