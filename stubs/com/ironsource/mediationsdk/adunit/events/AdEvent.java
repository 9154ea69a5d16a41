package com.ironsource.mediationsdk.adunit.events;

/**
 * Stand-in for the ironSource SDK (not served): the ad events an ad unit reports.
 */
public enum AdEvent {
    AD_REWARDED, AD_OPENED, SHOW_AD_CHANCE, SESSION_CAPPED, AD_CLICKED, AD_STARTED, AD_ENDED, AD_VISIBLE,
    AD_LEFT_APPLICATION, AD_PRESENT_SCREEN, AD_DISMISS_SCREEN, PLACEMENT_CAPPED, SHOW_AD, SHOW_AD_SUCCESS,
    SHOW_AD_FAILED, AD_CLOSED
}
