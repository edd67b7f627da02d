// Stand-in for firebase-crashlytics (not served): FirebaseCrashlytics under the invented name
// BaseActivity uses, with its core in field core. isCrashlyticsCollectionEnabled() gives the
// collection switch to a test.
package crashlytics;

import android.content.Context;

import collection.CrashlyticsController;

import core.CrashlyticsCore;

public final class FirebaseCrashlytics {
    public final CrashlyticsCore core;

    public FirebaseCrashlytics(Context context) {
        this.core = new CrashlyticsCore(new CrashlyticsController(context));
    }

    public boolean isCrashlyticsCollectionEnabled() {
        return core.controller.isCollectionEnabled();
    }
}
