// Stand-in for firebase-perf (not served): its instrumented HTTP output stream, in the package of
// InstrumentedHttpUrlConnection that uses it. It counts the bytes written and on close records the
// request payload size and the time the request was completed. A failed write goes to the error
// reporter and is rethrown.
package com.google.firebase.perf.network;

import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;
import com.google.firebase.perf.util.Timer;

import java.io.IOException;
import java.io.OutputStream;

public final class InstrumentedOutputStream extends OutputStream {
    private final OutputStream outputStream;
    private final NetworkRequestMetricBuilder metricsBuilder;
    private final Timer timer;
    private long bytesWritten;

    public InstrumentedOutputStream(OutputStream outputStream, NetworkRequestMetricBuilder metricsBuilder, Timer timer) {
        this.outputStream = outputStream;
        this.metricsBuilder = metricsBuilder;
        this.timer = timer;
    }

    @Override
    public void write(int value) throws IOException {
        try {
            outputStream.write(value);
            bytesWritten++;
        } catch (IOException e) {
            NetworkRequestMetricBuilderUtil.logError(timer, metricsBuilder, metricsBuilder);
            throw e;
        }
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        write(buffer, 0, buffer.length);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        try {
            outputStream.write(buffer, offset, length);
            bytesWritten += length;
        } catch (IOException e) {
            NetworkRequestMetricBuilderUtil.logError(timer, metricsBuilder, metricsBuilder);
            throw e;
        }
    }

    @Override
    public void flush() throws IOException {
        try {
            outputStream.flush();
        } catch (IOException e) {
            NetworkRequestMetricBuilderUtil.logError(timer, metricsBuilder, metricsBuilder);
            throw e;
        }
    }

    @Override
    public void close() throws IOException {
        metricsBuilder.setRequestPayloadBytes(bytesWritten);
        metricsBuilder.setTimeToRequestCompleted(timer.elapsed());
        try {
            outputStream.close();
        } catch (IOException e) {
            NetworkRequestMetricBuilderUtil.logError(timer, metricsBuilder, metricsBuilder);
            throw e;
        }
    }
}
