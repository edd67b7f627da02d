// Stand-in for firebase-perf (not served): FirebasePerformance under the invented name
// BaseActivity uses. BaseActivity writes collectionEnabled and the device-cache flag "isEnabled"
// itself; isPerformanceCollectionEnabled() gives the resulting switch to a test.
package performance;

import android.content.Context;

import common.ConfigLogger;

import perfconfig.ConfigResolver;

public final class FirebasePerformanceComponent {
    public static final ConfigLogger logger = ConfigLogger.getInstance();

    public final ConfigResolver configResolver;
    // null while collection was never switched; then the stored flag, or the default (on), holds.
    public Boolean collectionEnabled;

    public FirebasePerformanceComponent(Context context) {
        this.configResolver = new ConfigResolver(context);
        this.collectionEnabled = configResolver.deviceCache.getBoolean("isEnabled");
    }

    public synchronized boolean isPerformanceCollectionEnabled() {
        return collectionEnabled == null || collectionEnabled;
    }
}
