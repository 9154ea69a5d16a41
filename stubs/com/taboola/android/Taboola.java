package com.taboola.android;

import com.taboola.android.global_components.network.TBLNetworkManager;

/**
 * Stand-in for the Taboola SDK's entry point (not served): only its network manager.
 */
public final class Taboola {

    private static final Taboola IMPL = new Taboola();
    private final TBLNetworkManager mNetworkManager = new TBLNetworkManager();

    private Taboola() {
    }

    public static Taboola getTaboolaImpl() {
        return IMPL;
    }

    public TBLNetworkManager getNetworkManager() {
        return mNetworkManager;
    }
}
