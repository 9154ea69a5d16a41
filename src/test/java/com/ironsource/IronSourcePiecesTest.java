/*
 * Checks three pieces of the bundled ad SDK on their own. The event reporter is given a lambda
 * that records each (event, data, time) call, so the test can inspect the maps it builds. The
 * device-data JSON builders are checked on a few keys. DrawableFetcher is given a stream opener
 * that always serves one PNG written to the cache dir, so both a file path and a URL produce a
 * Drawable. A missing file is expected to give an Outcome.Failure rather than an exception.
 */
package com.ironsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.ironsource.environment.c.a_2;
import com.ironsource.mediationsdk.adunit.events.AdEvent;
import com.ironsource.mediationsdk.adunit.events.AdUnitEventReporter;
import com.ironsource.sdk.utils.SDKUtils;
import com.ironsource.sdk.utils.connection.DrawableFetcher;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import result.Outcome;

@RunWith(RobolectricTestRunner.class)
public class IronSourcePiecesTest {

    @Test
    public void reporterSendsEachEventWithItsData() {
        List<Object[]> sent = new ArrayList<>();
        // Each report call is expected to reach the lambda once, in call order, so indexes 0 to 2
        // match the three calls below.
        AdUnitEventReporter reporter = new AdUnitEventReporter((event, data, time) -> sent.add(new Object[]{event, data, time}));
        reporter.reportAdRewarded("p", "coins", 5, 42L, "t", 0, Collections.singletonMap("s", 1), "");
        reporter.reportShowAdFailed("p", 3, "no fill", null);
        reporter.reportSessionCapped();
        assertEquals(AdEvent.AD_REWARDED, sent.get(0)[0]);
        Map<?, ?> rewarded = (Map<?, ?>) sent.get(0)[1];
        // The reward amount is stored as given, and the extra map's entry "s" is merged into the
        // same data map.
        assertEquals(5, rewarded.get("rewardAmount"));
        assertEquals(1, rewarded.get("s"));
        // For these arguments the reward data must carry neither "duration" nor "dynamicUserId".
        assertTrue(!rewarded.containsKey("duration") && !rewarded.containsKey("dynamicUserId"));
        // The long argument arrives unchanged as the third value.
        assertEquals(42L, sent.get(0)[2]);
        Map<?, ?> failed = (Map<?, ?>) sent.get(1)[1];
        assertEquals(3, failed.get("errorCode"));
        // With a null last argument the failure data has no "ext1" key.
        assertTrue(!failed.containsKey("ext1"));
        assertEquals(AdEvent.SESSION_CAPPED, sent.get(2)[0]);
    }

    @Test
    public void environmentBuildsDeviceDataJson() throws Exception {
        JSONObject plain = new com.ironsource.environment.b.b_2().a();
        // The first builder's JSON carries Build.MODEL under "model".
        assertEquals(Build.MODEL, plain.getString("model"));
        JSONObject md = new JSONObject().put("k", "v");
        // The "md" object put into the input comes back nested under "md", and "bundle" holds the
        // app's package name.
        JSONObject auction = new com.ironsource.environment.a.b_2(new a_2.a_3().put("md", md)).a();
        assertEquals("com.welrovan.android13", auction.getString("bundle"));
        assertEquals("v", auction.getJSONObject("md").getString("k"));
        assertEquals("7", com.ironsource.c.b_2.INSTANCE.c());
        assertEquals(SDKUtils.getSDKVersion(), com.ironsource.c.b_2.INSTANCE.a());
    }

    @Test
    public void drawableFetcherLoadsFilesAndUrls() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "d.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 4x4 ARGB PNG gives the fetcher a real image it can decode.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        DrawableFetcher fetcher = new DrawableFetcher(url -> {
            try {
                return new FileInputStream(png);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });
        assertTrue(fetcher.load(png.getPath()) instanceof Drawable);
        // The URL never reaches a network, because the supplied opener serves the cached PNG.
        assertTrue(fetcher.load("https://example.invalid/d.png") instanceof Drawable);
        // A missing path is expected to come back as an Outcome.Failure rather than a Drawable or
        // an exception.
        assertTrue(fetcher.load("/no/such/file.png") instanceof Outcome.Failure);
    }
}
