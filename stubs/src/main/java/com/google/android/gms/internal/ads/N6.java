// Stand-in for play-services-ads (not served): the loaded app-open ad under the shrunk name
// AppOpenAdManager uses. b.B is its full-screen callback; showing the blank ad reports shown, then
// dismissed.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class N6 extends AppOpenAd {
    public final Callbacks b = new Callbacks();

    public static final class Callbacks {
        public FullScreenContentCallback B;
    }

    @Override
    public void show(Activity activity) {
        FullScreenContentCallback callback = this.b.B;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
