// Stand-in for play-services-ads (not served): the task that loads an app-open ad on the SDK's
// executor; it runs the same AppOpenAdLoader load.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenAdLoadTask implements Runnable {
    private final Context context;
    private final String adUnitId;
    private final AdRequest adRequest;
    private final AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final int orientation;

    public AppOpenAdLoadTask(Context context, String adUnitId, AdRequest adRequest,
            AppOpenAd.AppOpenAdLoadCallback loadCallback, int orientation, int kind) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
        this.loadCallback = loadCallback;
        this.orientation = orientation;
    }

    @Override
    public void run() {
        new AppOpenAdLoader(this.context, this.adUnitId, this.adRequest, this.orientation, this.loadCallback).load();
    }
}
