package com.ironsource.mediationsdk.adunit.events;

import java.util.Map;

/**
 * Stand-in for the ironSource SDK (not served): where reported ad events go.
 */
public interface AdEventPublisher {
    void publish(AdEvent event, Map<String, Object> data, long timestamp);
}
