package com.ironsource.mediationsdk.adunit.events;

import java.util.Map;

/**
 * Stand-in for the ironSource SDK (not served): hands each event, with its data and time, to the publisher.
 */
public class BaseEventReporter {

    private final AdEventPublisher mPublisher;

    public BaseEventReporter(AdEventPublisher publisher) {
        mPublisher = publisher;
    }

    protected void sendEvent(AdEvent event, Map<String, Object> data) {
        sendEventWithTimestamp(event, data, System.currentTimeMillis());
    }

    protected void sendEventWithTimestamp(AdEvent event, Map<String, Object> data, long timestamp) {
        mPublisher.publish(event, data, timestamp);
    }
}
