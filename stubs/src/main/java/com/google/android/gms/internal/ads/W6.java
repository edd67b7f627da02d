// Stand-in for play-services-ads (not served): the app-open ad loader under the shrunk name
// AppOpenAdManager uses. a() answers at once with a blank ad (N6); no network.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class W6 {
    private final AppOpenAd.AppOpenAdLoadCallback loadCallback;

    public W6(Context context, String adUnitId, AdRequest adRequest, int orientation, AppOpenAd.AppOpenAdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    public void a() {
        this.loadCallback.onAdLoaded(new N6());
    }
}
