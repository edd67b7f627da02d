// Stand-in for play-services-ads (not served): the load callback of an ad (AdLoadCallback), here
// of the app-open ad. The stand-in's loads never fail.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
