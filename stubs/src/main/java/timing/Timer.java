// Stand-in for firebase-perf (not served): its Timer under the invented name the network metrics
// use. startTime is the wall-clock time of the last reset in microseconds; elapsed() the
// microseconds since then, from the monotonic clock.
package timing;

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
