package com.taboola.android.global_components.network.handlers;

import com.taboola.lightnetwork.protocols.http.HttpManager;

import events.ErrorEvent;

/**
 * Stand-in for Taboola's event reporting (not served): takes the event and sends nothing.
 */
public class TBLKustoHandler {

    public void sendEventToKusto(ErrorEvent event, HttpManager.NetworkResponse listener) {
    }
}
