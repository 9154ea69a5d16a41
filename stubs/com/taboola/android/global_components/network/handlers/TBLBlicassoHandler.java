package com.taboola.android.global_components.network.handlers;

import com.taboola.lightnetwork.protocols.http.HttpManager;

/**
 * Stand-in for Taboola's image handler (not served): downloads an image with a plain HTTP GET.
 */
public class TBLBlicassoHandler {

    private final HttpManager mHttpManager;

    public TBLBlicassoHandler(HttpManager httpManager) {
        mHttpManager = httpManager;
    }

    public void getImage(String url, HttpManager.NetworkResponse listener) {
        mHttpManager.get(url, listener);
    }
}
