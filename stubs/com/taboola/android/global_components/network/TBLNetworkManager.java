package com.taboola.android.global_components.network;

import com.taboola.android.global_components.network.handlers.TBLBlicassoHandler;
import com.taboola.android.global_components.network.handlers.TBLKustoHandler;
import com.taboola.lightnetwork.protocols.http.HttpManager;

/**
 * Stand-in for Taboola's network manager (not served): the image and event handlers.
 */
public class TBLNetworkManager {

    private final TBLBlicassoHandler mBlicassoHandler = new TBLBlicassoHandler(new HttpManager());
    private final TBLKustoHandler mKustoHandler = new TBLKustoHandler();

    public TBLBlicassoHandler getBlicassoHandler() {
        return mBlicassoHandler;
    }

    public TBLKustoHandler getKustoHandler() {
        return mKustoHandler;
    }
}
