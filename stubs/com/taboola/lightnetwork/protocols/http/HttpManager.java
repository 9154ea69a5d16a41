package com.taboola.lightnetwork.protocols.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for Taboola's light network library (not served): a plain HTTP GET with HttpURLConnection.
 */
public class HttpManager {

    public interface NetworkResponse {
        void onResponse(HttpResponse response);

        void onError(HttpError error);
    }

    /** Fetches the URL on the calling thread and answers the listener. */
    public void get(String url, NetworkResponse listener) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                listener.onError(new HttpError(code, connection.getResponseMessage()));
                return;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
            }
            listener.onResponse(new HttpResponse(code, body.toByteArray()));
        } catch (IOException | RuntimeException e) {
            listener.onError(new HttpError(-1, e.toString()));
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
