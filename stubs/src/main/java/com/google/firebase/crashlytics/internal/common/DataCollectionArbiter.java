// Stand-in for firebase-crashlytics (not served): DataCollectionArbiter, as BaseActivity uses it.
// BaseActivity writes fromManifest, collectionOverride, the flag
// "firebase_crashlytics_collection_enabled" in preferences, and resolves or renews
// dataCollectionTask under taskLock; isAutomaticDataCollectionEnabled() gives the result.
package com.google.firebase.crashlytics.internal.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class DataCollectionArbiter {
    public final SharedPreferences preferences;
    public final Object taskLock = new Object();
    public boolean fromManifest;
    // null while collection was never switched; collection is then on (the default).
    public Boolean collectionOverride;
    // Resolved while collection is on; waiters for collection wait on its task.
    public TaskCompletionSource<Void> dataCollectionTask = new TaskCompletionSource<>();
    public boolean taskResolved;

    public DataCollectionArbiter(Context context) {
        this.preferences = context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE);
        if (preferences.contains("firebase_crashlytics_collection_enabled")) {
            collectionOverride = preferences.getBoolean("firebase_crashlytics_collection_enabled", true);
        }
        synchronized (taskLock) {
            if (isAutomaticDataCollectionEnabled()) {
                dataCollectionTask.trySetResult(null);
                taskResolved = true;
            }
        }
    }

    /**
     * With no stored flag this gives true. The library instead falls back to the manifest
     * meta-data of the same name and then to the Firebase app's default.
     */
    public synchronized boolean isAutomaticDataCollectionEnabled() {
        return collectionOverride == null || collectionOverride;
    }
}
