// Stand-in for firebase-perf (not served): Timer, as the network metrics use it. startTime is the wall-clock time of the last reset in microseconds; elapsed() the
// microseconds since then, from the monotonic clock.
package com.google.firebase.perf.util;

import java.util.concurrent.TimeUnit;

public final class Timer {
    public long startTime;
    private long startNanos;

    public Timer() {
        reset();
    }

    public void reset() {
        startTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        startNanos = System.nanoTime();
    }

    public long elapsed() {
        return TimeUnit.NANOSECONDS.toMicros(System.nanoTime() - startNanos);
    }
}
