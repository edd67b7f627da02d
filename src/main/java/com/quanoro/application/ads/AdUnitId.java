/*
 * Holds the ad unit ID strings for app-open, banner and rewarded ads as static constants, so
 * callers never need the singleton INSTANCE.
 */
package com.quanoro.application.ads;

/**
 * AdMob ad unit IDs.
 */
public final class AdUnitId {

    public static final AdUnitId INSTANCE = new AdUnitId();

    private AdUnitId() {}

    public static final String APPOPEN_AD_UNIT_ID = "YOUR_APP_OPEN_AD_UNIT_ID";
    public static final String BANNER_AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
    public static final String REWARD_AD_UNIT_ID = "YOUR_REWARD_AD_UNIT_ID";
}
