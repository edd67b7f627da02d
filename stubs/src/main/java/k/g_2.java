// Stand-in for play-services-ads (not served): the task that loads an app-open ad on the SDK's
// executor, under the shrunk name AppOpenAdManager uses; it runs the same W6 load.
package k;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.internal.ads.W6;

public final class g_2 implements Runnable {
    private final Context context;
    private final String adUnitId;
    private final AdRequest adRequest;
    private final AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final int orientation;

    public g_2(Context context, String adUnitId, AdRequest adRequest, AppOpenAd.AppOpenAdLoadCallback loadCallback, int orientation, int kind) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
        this.loadCallback = loadCallback;
        this.orientation = orientation;
    }

    @Override
    public void run() {
        new W6(this.context, this.adUnitId, this.adRequest, this.orientation, this.loadCallback).a();
    }
}
