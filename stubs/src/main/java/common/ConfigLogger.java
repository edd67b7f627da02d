// Stand-in for firebase-perf (not served): its Android logger under the invented name the
// Performance callers use. Messages go to logcat only while logcatEnabled is set.
package common;

import android.util.Log;

public final class ConfigLogger {
    private static ConfigLogger instance;

    public boolean logcatEnabled;

    private ConfigLogger() {
    }

    public static synchronized ConfigLogger getInstance() {
        if (instance == null) {
            instance = new ConfigLogger();
        }
        return instance;
    }

    public void debug(String message) {
        if (logcatEnabled) {
            Log.d("FirebasePerformance", message);
        }
    }
}
