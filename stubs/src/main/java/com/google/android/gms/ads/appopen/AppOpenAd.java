// Stand-in for play-services-ads (not served): the app-open ad (AppOpenAd) and its load callback
// (AppOpenAd.AppOpenAdLoadCallback); show(Activity) shows the ad. The loaded ads are
// com.google.android.gms.internal.ads.LoadedAppOpenAd.
package com.google.android.gms.ads.appopen;

import android.app.Activity;

import com.google.android.gms.ads.AdLoadCallback;

/**
 * Has only show here; the SDK's AppOpenAd also has static load methods.
 */
public abstract class AppOpenAd {
    public abstract void show(Activity activity);

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
