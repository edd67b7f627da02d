// Stand-in for firebase-perf (not served): NetworkRequestMetricBuilderUtil, its error path of a
// network metric as the network metrics use it. The completion time is taken from the timer; a
// request that got no response code counts as a client error; then the metric is built.
package com.google.firebase.perf.network;

import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;
import com.google.firebase.perf.util.Timer;

public final class NetworkRequestMetricBuilderUtil {
    private NetworkRequestMetricBuilderUtil() {
    }

    public static void logError(Timer timer, NetworkRequestMetricBuilder timed, NetworkRequestMetricBuilder logged) {
        timed.setTimeToResponseCompleted(timer.elapsed());
        if (!logged.hasHttpResponseCode()) {
            logged.setClientError();
        }
        logged.build();
    }
}
