// Stand-in for play-services-ads (not served): the outcome of MobileAds.initialize, which the
// callers do not read.
package com.google.android.gms.ads.initialization;

/**
 * An empty class here; the SDK's is an interface giving getAdapterStatusMap.
 */
public final class InitializationStatus {
}
