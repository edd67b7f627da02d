// Stand-in for play-services-ads (not served): the banner listener. The blank ads never fail, so
// the stand-in never calls it.
package com.google.android.gms.ads;

/**
 * Has only onAdFailedToLoad here; the SDK's listener also has loaded, opened, clicked and closed
 * callbacks.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
