/*
 * Turns ad-unit lifecycle moments (show attempts, opens, clicks, rewards, closes, capping) into
 * event payloads. Each public method builds a fresh key-value map from its arguments and passes
 * it, with an AdEvent constant, to the inherited sendEvent, or, for rewards, to
 * sendEventWithTimestamp with a caller-supplied time. The publisher given to the constructor goes
 * straight to the base class, and this class keeps no fields of its own.
 */
package com.ironsource.mediationsdk.adunit.events;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class AdUnitEventReporter extends BaseEventReporter {

    public AdUnitEventReporter(AdEventPublisher aPublisher) {
        super(aPublisher);
    }

    /**
     * Builds the richest payload here: fixed reward keys first, then server-supplied extras, then
     * an optional user id, so later puts overwrite earlier ones with the same key.
     */
    public final void reportAdRewarded(String aPlacementName, String aRewardName,
                                       int aRewardAmount, long aTimestamp,
                                       String aTransId, long aDuration,
                                       Map<String, Object> aServerResponseParams,
                                       String aDynamicUserId) {
        Map<String, Object> data = new HashMap<>();
        data.put("placement", aPlacementName);
        data.put("rewardName", aRewardName);
        data.put("rewardAmount", aRewardAmount);
        data.put("transId", aTransId);

        // A zero duration means no "duration" key at all; for example 1500 is stored as a Long
        // under "duration", while 0 leaves the key absent.
        if (aDuration != 0) {
            data.put("duration", aDuration);
        }

        // Merged after the fixed keys, so a server param named "placement" or "transId" replaces
        // the argument's value; a null map makes HashMap.putAll throw NullPointerException.
        data.putAll(aServerResponseParams);

        // Applied after the merge, so a non-empty id overrides any "dynamicUserId" from the server
        // params, while null or "" keeps whatever the server params held.
        if (!TextUtils.isEmpty(aDynamicUserId)) {
            data.put("dynamicUserId", aDynamicUserId);
        }

        // The caller's timestamp is used here instead of the time sendEvent would apply.
        sendEventWithTimestamp(AdEvent.AD_REWARDED, data, aTimestamp);
    }

    public final void reportAdOpened(String aPlacementName) {
        Map<String, Object> data = new HashMap<>();
        // HashMap accepts null values, so a null placement name is stored as a null entry rather
        // than omitted.
        data.put("placement", aPlacementName);

        sendEvent(AdEvent.AD_OPENED, data);
    }

    public final void reportShowAdChance(boolean isEligible) {
        Map<String, Object> data = new HashMap<>();
        // Eligibility is sent as the string "true" or "false", not as a Boolean.
        data.put("status", isEligible ? "true" : "false");

        sendEvent(AdEvent.SHOW_AD_CHANCE, data);
    }

    public final void reportSessionCapped() {
        // No map is built; the event carries a null payload.
        sendEvent(AdEvent.SESSION_CAPPED, null);
    }

    public final void reportAdClicked(String aPlacementName) {
        Map<String, Object> data = new HashMap<>();
        data.put("placement", aPlacementName);

        sendEvent(AdEvent.AD_CLICKED, data);
    }

    public final void reportAdStarted(String aPlacementName) {
        Map<String, Object> data = new HashMap<>();
        data.put("placement", aPlacementName);

        sendEvent(AdEvent.AD_STARTED, data);
    }

    public final void reportAdEnded(String aPlacementName) {
        Map<String, Object> data = new HashMap<>();
        data.put("placement", aPlacementName);

        sendEvent(AdEvent.AD_ENDED, data);
    }

    public final void reportAdVisible(String aPlacementName) {
        Map<String, Object> data = new HashMap<>();
        data.put("placement", aPlacementName);

        sendEvent(AdEvent.AD_VISIBLE, data);
    }

    public final void reportAdLeftApplication(String aPlacementName) {
        Map<String, Object> data = new HashMap<>();
        data.put("placement", aPlacementName);

        sendEvent(AdEvent.AD_LEFT_APPLICATION, data);
    }

    public final void reportAdPresentScreen(String aPlacementName) {
        Map<String, Object> data = new HashMap<>();
        data.put("placement", aPlacementName);

        sendEvent(AdEvent.AD_PRESENT_SCREEN, data);
    }

    public final void reportAdDismissScreen(String aPlacementName) {
        Map<String, Object> data = new HashMap<>();
        data.put("placement", aPlacementName);

        sendEvent(AdEvent.AD_DISMISS_SCREEN, data);
    }

    public final void reportPlacementCapped(String aPlacementName) {
        Map<String, Object> data = new HashMap<>();
        data.put("placement", aPlacementName);

        sendEvent(AdEvent.PLACEMENT_CAPPED, data);
    }

    public final void reportShowAd(Activity context, String aPlacementName) {
        Map<String, Object> data = new HashMap<>();
        data.put("placement", aPlacementName);
        // The Activity is only tested for null; when present, "ext1" marks the call as coming from
        // the context-aware flow.
        if (context != null) {
            data.put("ext1", "init_context_flow");
        }
        sendEvent(AdEvent.SHOW_AD, data);
    }

    public final void reportShowAdSuccess(String aPlacementName) {
        Map<String, Object> data = new HashMap<>();
        data.put("placement", aPlacementName);

        sendEvent(AdEvent.SHOW_AD_SUCCESS, data);
    }

    public final void reportShowAdFailed(String aPlacementName, int aErrorCode, String aReason, String aServerResponse) {
        Map<String, Object> data = new HashMap<>();
        data.put("placement", aPlacementName);
        data.put("errorCode", aErrorCode);
        data.put("reason", aReason);

        // TextUtils.isEmpty is true for both null and "", so in either case no "ext1" key is
        // added.
        if (!TextUtils.isEmpty(aServerResponse)) {
            data.put("ext1", aServerResponse);
        }

        sendEvent(AdEvent.SHOW_AD_FAILED, data);
    }

    public final void reportAdClosed(String aPlacementName, String aReason) {
        Map<String, Object> data = new HashMap<>();
        data.put("placement", aPlacementName);

        // Same rule as the failure report: a null or empty reason leaves "ext1" out of the
        // payload.
        if (!TextUtils.isEmpty(aReason)) {
            data.put("ext1", aReason);
        }

        sendEvent(AdEvent.AD_CLOSED, data);
    }
}
