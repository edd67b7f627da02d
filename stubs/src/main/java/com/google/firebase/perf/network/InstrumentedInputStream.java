// Stand-in for firebase-perf (not served): its instrumented HTTP input stream, in the package of
// InstrumentedHttpUrlConnection that uses it. It counts the bytes read; at the end of the stream
// or on close it records the payload size and completion time and builds the metric once. A
// failed read goes to the error reporter and is rethrown.
package com.google.firebase.perf.network;

import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;
import com.google.firebase.perf.util.Timer;

import java.io.IOException;
import java.io.InputStream;

/**
 * Skipped bytes also count toward the payload size. Errors from read, skip, available, close and
 * reset go to the error reporter, while mark and markSupported only pass through to the wrapped
 * stream. A close that throws never reaches complete(), so that path records no payload size or
 * completion time.
 */
public final class InstrumentedInputStream extends InputStream {
    private final InputStream inputStream;
    private final NetworkRequestMetricBuilder metricsBuilder;
    private final Timer timer;
    private long bytesRead;
    private boolean completed;

    public InstrumentedInputStream(InputStream inputStream, NetworkRequestMetricBuilder metricsBuilder, Timer timer) {
        this.inputStream = inputStream;
        this.metricsBuilder = metricsBuilder;
        this.timer = timer;
    }

    @Override
    public int read() throws IOException {
        try {
            int value = inputStream.read();
            if (value == -1) {
                complete();
            } else {
                bytesRead++;
            }
            return value;
        } catch (IOException e) {
            NetworkRequestMetricBuilderUtil.logError(timer, metricsBuilder, metricsBuilder);
            throw e;
        }
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        try {
            int count = inputStream.read(buffer, offset, length);
            if (count == -1) {
                complete();
            } else {
                bytesRead += count;
            }
            return count;
        } catch (IOException e) {
            NetworkRequestMetricBuilderUtil.logError(timer, metricsBuilder, metricsBuilder);
            throw e;
        }
    }

    @Override
    public long skip(long count) throws IOException {
        try {
            long skipped = inputStream.skip(count);
            bytesRead += skipped;
            return skipped;
        } catch (IOException e) {
            NetworkRequestMetricBuilderUtil.logError(timer, metricsBuilder, metricsBuilder);
            throw e;
        }
    }

    @Override
    public int available() throws IOException {
        try {
            return inputStream.available();
        } catch (IOException e) {
            NetworkRequestMetricBuilderUtil.logError(timer, metricsBuilder, metricsBuilder);
            throw e;
        }
    }

    @Override
    public void close() throws IOException {
        try {
            inputStream.close();
        } catch (IOException e) {
            NetworkRequestMetricBuilderUtil.logError(timer, metricsBuilder, metricsBuilder);
            throw e;
        }
        complete();
    }

    @Override
    public synchronized void mark(int readLimit) {
        inputStream.mark(readLimit);
    }

    @Override
    public synchronized void reset() throws IOException {
        try {
            inputStream.reset();
        } catch (IOException e) {
            NetworkRequestMetricBuilderUtil.logError(timer, metricsBuilder, metricsBuilder);
            throw e;
        }
    }

    @Override
    public boolean markSupported() {
        return inputStream.markSupported();
    }

    private void complete() {
        if (!completed) {
            completed = true;
            metricsBuilder.setResponsePayloadBytes(bytesRead);
            metricsBuilder.setTimeToResponseCompleted(timer.elapsed());
            metricsBuilder.build();
        }
    }
}
