// Stand-in for play-services-ads (not served): the SDK's logger (MultiplexWebViewClient kind 1).
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class SdkLogger {
    private static final String TAG = "Ads";

    private SdkLogger() {
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    public static void warn(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }
}
