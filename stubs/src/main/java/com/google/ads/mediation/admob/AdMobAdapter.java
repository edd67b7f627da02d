// Stand-in for play-services-ads (not served): the AdMob adapter; callers only name its class as
// the key of a request's network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
