// Stand-in for firebase-common (not served): FirebaseApp. initializeApp(Context) (called by the
// stand-in FirebaseAnalytics.getInstance) creates the components (anew for a new application: a
// new process, or a new test under Robolectric); get(Class) gives the Performance and Crashlytics
// components.
package com.google.firebase;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.FirebasePerformance;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseApp {
    private static FirebaseApp instance;

    private final Map<Class<?>, Object> components = new HashMap<>();
    private final Context applicationContext;

    private FirebaseApp(Context context) {
        this.applicationContext = context;
        components.put(FirebasePerformance.class, new FirebasePerformance(context));
        components.put(FirebaseCrashlytics.class, new FirebaseCrashlytics(context));
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        Context applicationContext = context.getApplicationContext();
        // This stub replaces the app whenever the application context differs. The library returns
        // its already initialized default app unchanged.
        if (instance == null || instance.applicationContext != applicationContext) {
            instance = new FirebaseApp(applicationContext);
        }
        return instance;
    }

    /**
     * @throws IllegalStateException when initializeApp has not run in this process
     */
    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("The Firebase app is not initialized in this process.");
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> type) {
        return (T) components.get(type);
    }
}
