// Stand-in for play-services-ads (not served): the SDK's logger, under the invented name
// MultiplexWebViewClient uses.
package util;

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
