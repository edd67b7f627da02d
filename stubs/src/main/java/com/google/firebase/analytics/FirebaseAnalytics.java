// Stand-in for firebase-analytics (not served): FirebaseAnalytics, with the measurement client in
// field measurementClient as BaseActivity reads it. One instance per process. Its first
// getInstance also initializes the stand-in Firebase app (com.google.firebase.FirebaseApp) with
// the application context, which the library's start-up provider does in a real build (no
// provider is declared here). A new application (a new process; a new test under Robolectric)
// gets new state.
package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.internal.measurement.MeasurementClient;
import com.google.firebase.FirebaseApp;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final MeasurementClient measurementClient = new MeasurementClient();
    private final Context applicationContext;

    private FirebaseAnalytics(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        // This stub makes a new instance, and a new Firebase app, whenever the application context
        // differs. The library keeps its first instance for the life of the process.
        if (instance == null || instance.applicationContext != applicationContext) {
            FirebaseApp.initializeApp(applicationContext);
            instance = new FirebaseAnalytics(applicationContext);
        }
        return instance;
    }
}
