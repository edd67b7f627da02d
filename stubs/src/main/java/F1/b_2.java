// Stand-in for play-services-ads (not served): the app-open ad's load callback
// (AppOpenAdLoadCallback) under the shrunk name AppOpenAdManager uses. onAdLoaded gets the
// v1.a_2 ad; the stand-in's loads never fail.
package F1;

import com.google.android.gms.ads.LoadAdError;

public abstract class b_2 {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
