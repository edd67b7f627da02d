// Stand-in for firebase-common (not served): FirebaseApp under the invented name BaseActivity
// uses. initializeApp(Context) (called by the stand-in FirebaseInitProvider at process start)
// creates the components; get(Class) gives the Performance and Crashlytics components.
package app;

import android.content.Context;

import crashlytics.FirebaseCrashlytics;

import performance.FirebasePerformanceComponent;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseAppRegistry {
    private static FirebaseAppRegistry instance;

    private final Map<Class<?>, Object> components = new HashMap<>();

    private FirebaseAppRegistry(Context context) {
        components.put(FirebasePerformanceComponent.class, new FirebasePerformanceComponent(context));
        components.put(FirebaseCrashlytics.class, new FirebaseCrashlytics(context));
    }

    public static synchronized FirebaseAppRegistry initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseAppRegistry(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * @throws IllegalStateException when initializeApp has not run in this process
     */
    public static synchronized FirebaseAppRegistry getInstance() {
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
