// Stand-in for play-services-ads (not served): a banner size; the anchored adaptive size keeps the
// width it is asked for.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int width;

    private AdSize(int width) {
        this.width = width;
    }

    /**
     * Keeps only the width and ignores the context. The SDK also works out an adaptive height from
     * the screen.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width);
    }
}
