package com.welrovan.theme.store;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.welrovan.theme.store.server.CatalogueServer;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Test helper: serves stubs/catalogue on a free loopback port and points the store_server setting at it.
 */
public final class Catalogue {

    private Catalogue() {
    }

    public static CatalogueServer serve() throws IOException {
        // Port 0 lets the system pick a free port; getPort reports the one chosen.
        CatalogueServer server = new CatalogueServer(new File("stubs/catalogue"), 0);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("store_server", "http://localhost:" + server.getPort()).commit();
        return server;
    }

    /** Runs the main looper until done holds (background work hands its results there), for up to 10 s. */
    public static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One more idle runs work posted during the last wait. No failure is raised when time runs
        // out; callers assert afterwards.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
