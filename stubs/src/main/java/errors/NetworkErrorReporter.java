// Stand-in for firebase-perf (not served): the error path of a network metric under the invented
// name the network metrics use. The completion time is taken from the timer; a request that got
// no response code counts as a client error; then the metric is built.
package errors;

import metrics.NetworkRequestMetricBuilder;

import timing.Timer;

public final class NetworkErrorReporter {
    private NetworkErrorReporter() {
    }

    public static void logError(Timer timer, NetworkRequestMetricBuilder timed, NetworkRequestMetricBuilder logged) {
        timed.setTimeToResponseCompleted(timer.elapsed());
        if (!logged.hasHttpResponseCode()) {
            logged.setClientError();
        }
        logged.build();
    }
}
