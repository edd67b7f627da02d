// Stand-in for firebase-crashlytics (not served): FirebaseCrashlytics, with its core in field core
// as BaseActivity reads it. isCrashlyticsCollectionEnabled() gives the collection switch to a test.
package com.google.firebase.crashlytics;

import android.content.Context;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.common.DataCollectionArbiter;

public final class FirebaseCrashlytics {
    public final CrashlyticsCore core;

    /**
     * The constructor is public here, whereas the library hands out its instance only through
     * getInstance().
     */
    public FirebaseCrashlytics(Context context) {
        this.core = new CrashlyticsCore(new DataCollectionArbiter(context));
    }

    public boolean isCrashlyticsCollectionEnabled() {
        return core.dataCollectionArbiter.isAutomaticDataCollectionEnabled();
    }
}
