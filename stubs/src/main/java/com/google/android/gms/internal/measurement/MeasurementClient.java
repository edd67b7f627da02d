// Stand-in for firebase-analytics / play-services-measurement (not served): the measurement
// client that FirebaseAnalytics holds, as BaseActivity uses it. queueAction(Runnable) runs a
// queued action (here at once, on the caller's thread); the collection flag it holds is readable
// by a test.
package com.google.android.gms.internal.measurement;

public final class MeasurementClient {
    // null until an action has set it.
    Boolean collectionEnabled;

    public void queueAction(Runnable action) {
        action.run();
    }

    /**
     * The analytics collection flag last set, or null when none was set.
     */
    public synchronized Boolean getCollectionEnabled() {
        return collectionEnabled;
    }
}
