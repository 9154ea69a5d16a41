/*
 * Glide model loader whose fetcher downloads each web image through download and reports its
 * progress. The first addProgressListener call registers it in place of Glide's loader for
 * GlideUrl. Callbacks live in a shared map keyed by URL string. download looks the callback up
 * again for every chunk, so a listener that is added or removed during a transfer counts from the
 * next chunk. download reads the whole body into memory and is also called directly, for instance
 * by the catalogue fetch.
 */
package download;

import android.content.Context;

import androidx.annotation.NonNull;

import com.a13.launcher.LauncherApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Glide's loader for web images that reports each download's progress to the callback added for its URL.
 */
public final class ResourceLoader implements ModelLoader<GlideUrl, InputStream> {
    private static final Map<String, ResourceCallback> listeners = new ConcurrentHashMap<>();
    /**
     * This flag is read and set only inside the synchronized addProgressListener, so the
     * replacement in Glide's registry happens once per process.
     */
    private static boolean registered;

    public static synchronized void addProgressListener(String url, ResourceCallback callback) {
        if (!registered) {
            Context context = LauncherApplication.getContext();
            // replace drops the loaders Glide had for GlideUrl to InputStream, so from now on
            // every web image goes through this class, whether or not it has a listener.
            Glide.get(context).getRegistry().replace(GlideUrl.class, InputStream.class,
                    new ModelLoaderFactory<GlideUrl, InputStream>() {
                        @NonNull
                        @Override
                        public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory factory) {
                            return new ResourceLoader();
                        }

                        @Override
                        public void teardown() {
                        }
                    });
            registered = true;
        }
        // There is one callback per URL; adding a second callback for the same URL replaces the
        // first.
        listeners.put(url, callback);
    }

    public static void removeProgressListener(String url) {
        listeners.remove(url);
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull final GlideUrl model, int width, int height,
            @NonNull Options options) {
        // The URL string is the cache key, so the same URL with other options shares a cache
        // entry.
        return new LoadData<>(new ObjectKey(model.toStringUrl()), new DataFetcher<InputStream>() {
            @Override
            public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
                try {
                    // The download runs to completion inside loadData; cancel is empty, so a
                    // cancelled load still reads the whole body.
                    callback.onDataReady(download(model.toStringUrl()));
                } catch (IOException e) {
                    callback.onLoadFailed(e);
                }
            }

            @Override
            public void cleanup() {
            }

            @Override
            public void cancel() {
            }

            @NonNull
            @Override
            public Class<InputStream> getDataClass() {
                return InputStream.class;
            }

            @NonNull
            @Override
            public DataSource getDataSource() {
                return DataSource.REMOTE;
            }
        });
    }

    @Override
    public boolean handles(@NonNull GlideUrl model) {
        // This loader accepts every GlideUrl.
        return true;
    }

    /** Reads the whole body, telling the URL's callback each new percent when the length is known. */
    public static InputStream download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // The connection times out after 6 s and each read times out after 10 s; both surface as
        // an IOException.
        connection.setConnectTimeout(6000);
        connection.setReadTimeout(10000);
        try {
            // Any status other than 200, including redirects, is thrown as an IOException naming
            // the URL and the code.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException(url + ": HTTP " + connection.getResponseCode());
            }
            // The length is -1 when the server gives no length, and then no progress is reported
            // at all.
            long length = connection.getContentLengthLong();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                // The percent starts at -1, so the first chunk is always reported, even when it
                // rounds to 0.
                int percent = -1;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                    ResourceCallback callback = listeners.get(url);
                    // A callback fires only when the whole percent changes; with a length of
                    // 50000, the first 8192 bytes give 16 and 16384 bytes give 32, so each value
                    // is reported once.
                    if (length > 0 && callback != null && body.size() * 100 / length != percent) {
                        percent = (int) (body.size() * 100 / length);
                        callback.onProgress(percent);
                    }
                }
            }
            // The caller gets an in-memory copy, which stays readable after the connection closes.
            return new ByteArrayInputStream(body.toByteArray());
        } finally {
            // The connection is closed on success, on a bad status and on a read failure.
            connection.disconnect();
        }
    }
}
