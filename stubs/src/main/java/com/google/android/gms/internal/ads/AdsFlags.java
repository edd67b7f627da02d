// Stand-in for play-services-ads (not served): the SDK's flag set. initialize(Context) would load
// the flags; the stand-in's are fixed. appOpenAdLoadOnBackgroundThread is off.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class AdsFlags {
    public static final AdsFlag appOpenAdLoadOnBackgroundThread = new AdsFlag(Boolean.FALSE);

    private AdsFlags() {
    }

    public static void initialize(Context context) {
    }
}
