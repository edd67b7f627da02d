// Stand-in for play-services-ads (not served): the loaded app-open ad.
// callbacks.fullScreenContentCallback is its full-screen callback; showing the blank ad reports
// shown, then dismissed.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class LoadedAppOpenAd extends AppOpenAd {
    public final Callbacks callbacks = new Callbacks();

    public static final class Callbacks {
        public FullScreenContentCallback fullScreenContentCallback;
    }

    @Override
    public void show(Activity activity) {
        FullScreenContentCallback callback = this.callbacks.fullScreenContentCallback;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
