// Stand-in for play-services-ads (not served): the SDK's process-wide helpers
// (MultiplexWebViewClient kind 1).
package com.google.android.gms.internal.ads;

public final class SdkGlobals {
    public static final SdkGlobals instance = new SdkGlobals();

    public final DisplayUtils displayUtils = new DisplayUtils();

    private SdkGlobals() {
    }
}
