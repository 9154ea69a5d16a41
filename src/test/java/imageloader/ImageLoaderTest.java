/*
 * Runs the ImageLoader singleton under Robolectric with native graphics against a local HTTP
 * server started before each test. The server answers any path ending in .png with a 400x200 PNG
 * and anything else with an empty 404, and it counts every request in hits. The tests read that
 * count to tell cache hits and retries apart from network fetches. Outcomes gathers callback
 * results and pumps the main looper until one arrives. The last test calls
 * BitmapDownSampler.calculateInSampleSize directly, with no server involved.
 */
package imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import callback.ResultCallback;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {

    private HttpServer server;
    /**
     * JUnit makes a new instance for each test, so this count starts at zero in every test even
     * though the loader is shared.
     */
    private final AtomicInteger hits = new AtomicInteger();
    /**
     * Root URL with the server's chosen port and a trailing slash, set in serve().
     */
    private String base;

    /** Records each outcome a request hands back. */
    private static final class Outcomes implements ResultCallback {
        final List<Object> results = new ArrayList<>();

        @Override
        public void onSuccess(Bitmap bitmap) {
            results.add(bitmap);
        }

        @Override
        public void onFailure(String errorReason) {
            results.add(errorReason);
        }

        /**
         * Polls up to 200 times at 25 ms, about five seconds, idling the main looper each time so
         * posted callbacks run. It then waits another 100 ms and idles again, so a second,
         * unexpected callback is caught by the size check.
         */
        Object await() throws InterruptedException {
            for (int i = 0; i < 200 && results.isEmpty(); i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("one outcome per request", 1, results.size());
            return results.get(0);
        }
    }

    @Before
    public void serve() throws Exception {
        Bitmap image = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        image.eraseColor(0xFF1E88E5);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system pick a free port, which is read back once the server has started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            boolean found = exchange.getRequestURI().getPath().endsWith(".png");
            byte[] body = found ? png.toByteArray() : new byte[0];
            // A length of -1 tells HttpServer there is no body, so the 404 is sent empty.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private static ImageView viewOf(int width, int height) {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        return view;
    }

    @Test
    public void loadsDownsampledThenFromTheCache() throws Exception {
        // nanoTime makes the URL unique, so an entry cached by another test in the shared loader
        // cannot answer the first request.
        String url = base + "a" + System.nanoTime() + ".png";
        ImageView view = viewOf(100, 50);
        Outcomes first = new Outcomes();
        ImageLoader.getInstance().loadImage(url, view, false, first);
        Bitmap loaded = (Bitmap) first.await();
        // The 400x200 source is loaded for a 100x50 view, so the expected width is 100: a quarter
        // of the source.
        assertEquals(100, loaded.getWidth());
        assertSame(loaded, ((BitmapDrawable) view.getDrawable()).getBitmap());

        Outcomes second = new Outcomes();
        ImageView other = viewOf(100, 50);
        ImageLoader.getInstance().loadImage(url, other, false, second);
        assertSame(loaded, second.await());
        // The second load must be answered from the cache: only one request ever reached the
        // server.
        assertEquals(1, hits.get());
    }

    @Test
    public void failureRetriesOnceAndLeavesThePlaceholder() throws Exception {
        ImageView view = viewOf(100, 50);
        Outcomes outcome = new Outcomes();
        // The path lacks .png, so every attempt gets a 404.
        ImageLoader.getInstance().loadImage(base + "missing", view, true, outcome);
        assertTrue(outcome.await() instanceof String);
        // Two hits are the first attempt plus exactly one retry.
        assertEquals(2, hits.get());
        assertNotNull(view.getDrawable());

        Outcomes empty = new Outcomes();
        // An empty URL must also end in a failure string rather than a bitmap.
        ImageLoader.getInstance().fetchImage("", empty);
        assertTrue(empty.await() instanceof String);
    }

    @Test
    public void sampleSizeHalvesWhileBothSidesStayAtTheTarget() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = 400;
        options.outHeight = 200;
        // Source 400x200. For a 100x50 target the expected size is 4 (100x50 still meets it). For
        // 101x50 it is 2, because at 4 the width of 100 falls below 101. For 400x200 it is 1. For
        // 800x10 it is also 1, since the width is already below 800 before any halving.
        assertEquals(4, BitmapDownSampler.calculateInSampleSize(options, 100, 50));
        assertEquals(2, BitmapDownSampler.calculateInSampleSize(options, 101, 50));
        assertEquals(1, BitmapDownSampler.calculateInSampleSize(options, 400, 200));
        assertEquals(1, BitmapDownSampler.calculateInSampleSize(options, 800, 10));
    }
}
