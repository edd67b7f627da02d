// Stand-in for firebase-perf (not served): ConfigResolver, reached from FirebasePerformance as
// BaseActivity uses it. Collection is deactivated for good only
// when the manifest's meta-data "firebase_performance_collection_deactivated" is true.
package com.google.firebase.perf.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class ConfigResolver {
    public final DeviceCacheManager deviceCache;
    private final boolean deactivated;

    public ConfigResolver(Context context) {
        this.deviceCache = new DeviceCacheManager(context);
        boolean fromManifest = false;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            fromManifest = metaData != null && metaData.getBoolean("firebase_performance_collection_deactivated", false);
        } catch (PackageManager.NameNotFoundException e) {
            // No meta-data to read: not deactivated.
        }
        this.deactivated = fromManifest;
    }

    public boolean isDeactivated() {
        return deactivated;
    }
}
