// Stand-in for play-services-ads (not served): the load callback of a rewarded interstitial ad.
// The stand-in's loads always succeed at once.
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.LoadAdError;

/**
 * Does not extend AdLoadCallback here, unlike the SDK's class.
 */
public abstract class RewardedInterstitialAdLoadCallback {
    public void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
