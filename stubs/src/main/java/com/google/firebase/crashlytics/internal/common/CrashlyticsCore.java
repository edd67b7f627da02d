// Stand-in for firebase-crashlytics (not served): CrashlyticsCore, as BaseActivity reads it; it
// holds the data-collection arbiter in field dataCollectionArbiter.
package com.google.firebase.crashlytics.internal.common;

public final class CrashlyticsCore {
    public final DataCollectionArbiter dataCollectionArbiter;

    public CrashlyticsCore(DataCollectionArbiter dataCollectionArbiter) {
        this.dataCollectionArbiter = dataCollectionArbiter;
    }
}
