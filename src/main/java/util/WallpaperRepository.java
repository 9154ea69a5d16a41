package util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.a13.launcher.LauncherApplication;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.config.WpaperConfigService;

import model.WallpaperData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The wallpaper catalogue as last fetched by WpaperConfigService, and the folder the applied wallpapers are kept in.
 */
public final class WallpaperRepository {
    /** The folder of the kept wallpapers, without a trailing separator. */
    public static String wallpaperDir;

    private WallpaperRepository() {
    }

    public static void init() {
        // wallpaperDir is null until this runs, so call it before saveBitmap.
        wallpaperDir = KKStoreTabHostActivity.j;
        // mkdirs also creates missing parent folders; it returns false, without throwing, when the
        // folder already exists.
        new File(wallpaperDir).mkdirs();
    }

    /** The cached catalogue file. */
    public static File cacheFile(Context context) {
        // Kept in the cache folder, so the system may delete it when storage runs low.
        return new File(context.getCacheDir(), "wallpaper_config.json");
    }

    /** The cached catalogue JSON, or null when none was fetched yet. */
    public static String getCachedData() {
        return WpaperConfigService.load(cacheFile(LauncherApplication.getContext()));
    }

    /**
     * The wallpapers of a catalogue {"wallpapers": [{"name", "category", "latest", "image", "thumbnail"}]}; image
     * paths are relative to the store server. A malformed catalogue gives the entries read before the fault.
     */
    public static ArrayList<WallpaperData> parseWallpapers(String json) {
        ArrayList<WallpaperData> wallpapers = new ArrayList<>();
        String server = WpaperConfigService.serverUrl(LauncherApplication.getContext());
        try {
            // A catalogue without a "wallpapers" array throws here and gives an empty list.
            JSONArray items = new JSONObject(json).getJSONArray("wallpapers");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                WallpaperData data = new WallpaperData();
                // name and image are required; a missing one ends the loop, keeping the entries
                // read so far.
                data.name = item.getString("name");
                // category and latest are optional; a missing one takes the opt method's default.
                data.category = item.optString("category");
                data.isLatest = item.optBoolean("latest");
                // Plain concatenation: the server URL and the path must join without a doubled or
                // missing separator.
                data.imageUrl = server + item.getString("image");
                // A missing thumbnail gives null, not the bare server URL.
                data.thumbnailUrl = item.has("thumbnail") ? server + item.getString("thumbnail") : null;
                wallpapers.add(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return wallpapers;
    }

    /** The file path behind a file or media content Uri, or null. */
    public static String getPathFromUri(Context context, Uri uri) {
        // A file Uri already holds the path, so no query is needed.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Asks for the DATA column; a provider that rejects the query throws, and the method then
        // returns null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                null, null, null)) {
            // Only the first row is read; an empty cursor gives null.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Bitmap decodeBitmap(String path) {
        // Gives null when the file is missing or isn't a decodable image.
        return BitmapFactory.decodeFile(path);
    }

    /** Saves bitmap as a PNG named fileName in wallpaperDir; an existing file is replaced only when overwrite. */
    public static void saveBitmap(Bitmap bitmap, String fileName, boolean overwrite) {
        File file = new File(wallpaperDir, fileName);
        // A null bitmap saves nothing, and an existing file is kept unless overwrite is true.
        if (bitmap == null || (file.exists() && !overwrite)) {
            return;
        }
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
