// Stand-in for firebase-perf (not served): FirebasePerformance. BaseActivity writes
// collectionEnabled and the device-cache flag "isEnabled" itself; isPerformanceCollectionEnabled()
// gives the resulting switch to a test.
package com.google.firebase.perf;

import android.content.Context;

import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.logging.AndroidLogger;

public final class FirebasePerformance {
    public static final AndroidLogger logger = AndroidLogger.getInstance();

    public final ConfigResolver configResolver;
    // null while collection was never switched; then the stored flag, or the default (on), holds.
    public Boolean collectionEnabled;

    public FirebasePerformance(Context context) {
        this.configResolver = new ConfigResolver(context);
        this.collectionEnabled = configResolver.deviceCache.getBoolean("isEnabled");
    }

    public synchronized boolean isPerformanceCollectionEnabled() {
        return collectionEnabled == null || collectionEnabled;
    }
}
