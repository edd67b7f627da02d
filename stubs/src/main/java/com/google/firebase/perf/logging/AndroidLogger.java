// Stand-in for firebase-perf (not served): AndroidLogger, as the Performance callers use it.
// Messages go to logcat only while logcatEnabled is set.
package com.google.firebase.perf.logging;

import android.util.Log;

public final class AndroidLogger {
    private static AndroidLogger instance;

    public boolean logcatEnabled;

    private AndroidLogger() {
    }

    public static synchronized AndroidLogger getInstance() {
        if (instance == null) {
            instance = new AndroidLogger();
        }
        return instance;
    }

    public void debug(String message) {
        if (logcatEnabled) {
            Log.d("FirebasePerformance", message);
        }
    }
}
