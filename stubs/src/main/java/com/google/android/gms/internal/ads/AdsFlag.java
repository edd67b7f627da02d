// Stand-in for play-services-ads (not served): an SDK feature flag; get() is its value.
// loadOnBackgroundThread (and AdsFlags.appOpenAdLoadOnBackgroundThread) are off, so app-open loads
// take the direct AppOpenAdLoader path.
package com.google.android.gms.internal.ads;

public final class AdsFlag {
    public static final AdsFlag loadOnBackgroundThread = new AdsFlag(Boolean.FALSE);

    private final Object value;

    AdsFlag(Object value) {
        this.value = value;
    }

    public Object get() {
        return this.value;
    }
}
