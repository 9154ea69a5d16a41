/*
 * Robolectric tests for the store catalogue. The first test parses wallpaper JSON with
 * WallpaperRepository, whose relative image paths are resolved against the store_server
 * preference, and checks how ThemeManager.encodeUrl builds URLs. The second serves the stub
 * catalogue from a local CatalogueServer, starts the wallpaper config service and checks the
 * cached wallpapers, the online broadcast and the theme catalogue, which is still handed out after
 * the server stops.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.welrovan.theme.store.config.ThemeConfigService;
import com.welrovan.theme.store.config.WpaperConfigService;
import com.welrovan.theme.store.server.CatalogueServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;

import manager.ThemeManager;
import model.WallpaperData;
import util.WallpaperRepository;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    @Test
    public void wallpapersAreParsedWithTheirImagesOnTheStoreServer() {
        // Relative image and thumbnail paths are joined to this server address, as the URL
        // assertions below show.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("store_server", "http://localhost:9000").commit();
        ArrayList<WallpaperData> wallpapers = WallpaperRepository.parseWallpapers("{\"wallpapers\": ["
                + "{\"name\": \"Sea\", \"category\": \"Nature\", \"latest\": true, \"image\": \"a/sea.png\", \"thumbnail\": \"t.png\"},"
                + "{\"name\": \"Rock\", \"image\": \"rock.png\"},"
                + "{\"category\": \"no name\", \"image\": \"x.png\"}]}");
        // The third entry has no name and is dropped, so three entries give two wallpapers.
        assertEquals(2, wallpapers.size());
        WallpaperData sea = wallpapers.get(0);
        assertEquals("Nature", sea.category);
        assertTrue(sea.isLatest);
        assertEquals("http://localhost:9000/a/sea.png", sea.imageUrl);
        assertEquals("http://localhost:9000/t.png", sea.thumbnailUrl);
        // Rock has no latest or thumbnail field; these come out as false and null.
        assertFalse(wallpapers.get(1).isLatest);
        assertNull(wallpapers.get(1).thumbnailUrl);
        // Input that is not JSON yields an empty list rather than an exception.
        assertTrue(WallpaperRepository.parseWallpapers("not json").isEmpty());

        // The leading space is dropped, the relative name is joined to the server, and the inner
        // space becomes %20; an absolute URL keeps its host and only has its space encoded.
        assertEquals("http://localhost:9000/My%20Theme.zip", ThemeManager.encodeUrl(" My Theme.zip"));
        assertEquals("https://cdn.example/a%20b.png", ThemeManager.encodeUrl("https://cdn.example/a b.png"));
    }

    @Test
    public void configServicesFetchAndCacheTheCatalogue() throws Exception {
        CatalogueServer server = Catalogue.serve();
        try {
            WpaperConfigService.start(RuntimeEnvironment.getApplication());
            // Waits up to 10 s for the service's background fetch to fill the cache.
            Catalogue.settle(() -> WallpaperRepository.getCachedData() != null);
            // The stub catalogue holds three wallpapers.
            assertEquals(3, WallpaperRepository.parseWallpapers(WallpaperRepository.getCachedData()).size());
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                    .anyMatch(i -> WpaperConfigService.ONLINE_ACTION.equals(i.getAction())));
            assertTrue(ThemeConfigService.getThemeConfig().contains("\"Ocean\""));
        } finally {
            // Stopping in finally frees the port even when an assertion fails, and the check below
            // then runs with no server.
            server.stop();
        }
        // the server is gone: the cached theme catalogue is handed out
        assertTrue(ThemeConfigService.getThemeConfig().contains("\"Ocean\""));
    }
}
