package com.welrovan.theme.store.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the store's catalogue server, which can't be had: serves the files of one folder on this machine
 * (wallpaper_config.json, theme_config.json and the images they name) over HTTP on the loopback interface.
 */
public final class CatalogueServer {
    private final HttpServer server;

    public CatalogueServer(final File folder, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", (HttpExchange exchange) -> {
            File file = new File(folder, exchange.getRequestURI().getPath()).getCanonicalFile();
            if (!file.getPath().startsWith(folder.getCanonicalPath()) || !file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
