// Stand-in for play-services-ads (not served): the app-open ad loader. load() answers at once with
// a blank ad (LoadedAppOpenAd); no network.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenAdLoader {
    private final AppOpenAd.AppOpenAdLoadCallback loadCallback;

    public AppOpenAdLoader(Context context, String adUnitId, AdRequest adRequest, int orientation,
            AppOpenAd.AppOpenAdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    public void load() {
        this.loadCallback.onAdLoaded(new LoadedAppOpenAd());
    }
}
