/*
 * Wraps an HttpURLConnection so that calls on it also fill in a network request metric. The first
 * call that passes the start check stamps the request start time, and the first response-code or
 * response-message call stamps the time to first response. For a stream body, the body methods
 * return an instrumented stream that shares the same timer and builder. For non-stream content,
 * they record the size and completion time and build the metric at once. An IOException from the
 * wrapped connection is logged into the metric and then rethrown.
 */
package com.google.firebase.perf.network;

import com.google.protobuf.GeneratedMessageLite;

import com.google.firebase.perf.util.Timer;

import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;

import com.google.firebase.perf.logging.AndroidLogger;

import com.google.firebase.perf.v1.NetworkRequestMetric;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public final class InstrumentedHttpUrlConnection {
    public static final AndroidLogger logger = AndroidLogger.getInstance();
    public final HttpURLConnection connection;
    public final NetworkRequestMetricBuilder metricsBuilder;
    public final Timer timer;
    /**
     * Both fields use -1 to mean "not yet recorded", so each time mark is set at most once,
     * however many methods the caller invokes.
     */
    public long timeToResponseInitiated = -1;
    public long requestStartTime = -1;

    /**
     * Records the URL at construction, before any timing starts, so the connection must already
     * have a URL.
     */
    public InstrumentedHttpUrlConnection(HttpURLConnection connection, Timer timer, NetworkRequestMetricBuilder metricsBuilder) {
        this.connection = connection;
        this.metricsBuilder = metricsBuilder;
        this.timer = timer;
        metricsBuilder.setUrl(connection.getURL().toString());
    }

    /**
     * Unlike the reading methods, connect only stamps the start time and does not record the HTTP
     * method.
     */
    public final void connect() throws IOException {
        if (this.requestStartTime == -1) {
            timer.reset();
            long startTime = timer.startTime;
            this.requestStartTime = startTime;
            metricsBuilder.setRequestStartTime(startTime);
        }
        try {
            connection.connect();
        } catch (IOException e) {
            // Records the failure in the metric first, then rethrows, so the caller still sees the
            // same exception.
            NetworkRequestMetricBuilderUtil.logError(timer, metricsBuilder, metricsBuilder);
            throw e;
        }
    }

    public final Object getContent() throws IOException {
        prepareRequestMetrics();
        // The response code is read before the content, so the metric holds it even if getContent
        // then fails.
        int responseCode = connection.getResponseCode();
        metricsBuilder.setHttpResponseCode(responseCode);
        Object content;
        try {
            content = connection.getContent();
        } catch (IOException e) {
            NetworkRequestMetricBuilderUtil.logError(timer, metricsBuilder, metricsBuilder);
            throw e;
        }
        // A stream result goes to InstrumentedInputStream, which gets the builder and timer, so
        // payload size and completion are left to that stream and nothing is built in this branch.
        if (content instanceof InputStream) {
            metricsBuilder.setResponseContentType(connection.getContentType());
            return new InstrumentedInputStream((InputStream) content, metricsBuilder, timer);
        } else {
            metricsBuilder.setResponseContentType(connection.getContentType());
            // getContentLength returns -1 when the length is unknown, and that value is recorded
            // unchanged.
            metricsBuilder.setResponsePayloadBytes(connection.getContentLength());
            metricsBuilder.setTimeToResponseCompleted(timer.elapsed());
            // Only the non-stream branch finishes the metric here, because the content has already
            // been fully obtained.
            metricsBuilder.build();
            return content;
        }
    }

    /**
     * Same steps as getContent(), with the class list passed to the wrapped connection.
     */
    public final Object getContent(Class[] classes) throws IOException {
        prepareRequestMetrics();
        int responseCode = connection.getResponseCode();
        metricsBuilder.setHttpResponseCode(responseCode);
        Object content;
        try {
            content = connection.getContent(classes);
        } catch (IOException e) {
            NetworkRequestMetricBuilderUtil.logError(timer, metricsBuilder, metricsBuilder);
            throw e;
        }
        if (content instanceof InputStream) {
            metricsBuilder.setResponseContentType(connection.getContentType());
            return new InstrumentedInputStream((InputStream) content, metricsBuilder, timer);
        } else {
            metricsBuilder.setResponseContentType(connection.getContentType());
            metricsBuilder.setResponsePayloadBytes(connection.getContentLength());
            metricsBuilder.setTimeToResponseCompleted(timer.elapsed());
            metricsBuilder.build();
            return content;
        }
    }

    /**
     * Declares no IOException, so a failure to read the response code is only logged at debug
     * level and the error stream is still returned.
     */
    public final InputStream getErrorStream() {
        prepareRequestMetrics();
        try {
            metricsBuilder.setHttpResponseCode(connection.getResponseCode());
        } catch (IOException unused) {
            logger.debug("IOException thrown trying to obtain the response code");
        }
        InputStream errorStream = connection.getErrorStream();
        // A null error stream, meaning there is no error body, is returned unwrapped.
        return errorStream != null ? new InstrumentedInputStream(errorStream, metricsBuilder, this.timer) : errorStream;
    }

    public final InputStream getInputStream() throws IOException {
        prepareRequestMetrics();
        int responseCode = connection.getResponseCode();
        metricsBuilder.setHttpResponseCode(responseCode);
        // The content type is recorded before the body is opened, so it is present even when
        // getInputStream fails.
        metricsBuilder.setResponseContentType(connection.getContentType());
        try {
            InputStream inputStream = connection.getInputStream();
            return inputStream != null ? new InstrumentedInputStream(inputStream, metricsBuilder, timer) : inputStream;
        } catch (IOException e) {
            NetworkRequestMetricBuilderUtil.logError(timer, metricsBuilder, metricsBuilder);
            throw e;
        }
    }

    /**
     * Does not call prepareRequestMetrics, so obtaining the request body stream alone neither
     * starts the timer nor records the method.
     */
    public final OutputStream getOutputStream() throws IOException {
        try {
            OutputStream outputStream = connection.getOutputStream();
            return outputStream != null ? new InstrumentedOutputStream(outputStream, metricsBuilder, timer) : outputStream;
        } catch (IOException e) {
            NetworkRequestMetricBuilderUtil.logError(timer, metricsBuilder, metricsBuilder);
            throw e;
        }
    }

    public final int getResponseCode() throws IOException {
        prepareRequestMetrics();
        // The first of getResponseCode or getResponseMessage fixes the time to response initiated
        // as the elapsed time since the start stamp, and later calls keep it. For example, this
        // call arriving 120 ms after the start records 120.
        if (this.timeToResponseInitiated == -1) {
            long responseStart = timer.elapsed();
            this.timeToResponseInitiated = responseStart;
            GeneratedMessageLite.Builder builder = metricsBuilder.protoBuilder;
            // Writes the proto through the builder's instance after copyOnWrite, rather than
            // through a metric builder setter.
            builder.copyOnWrite();
            NetworkRequestMetric.setTimeToResponseInitiated((NetworkRequestMetric) builder.instance, responseStart);
        }
        try {
            int responseCode = connection.getResponseCode();
            metricsBuilder.setHttpResponseCode(responseCode);
            return responseCode;
        } catch (IOException e) {
            NetworkRequestMetricBuilderUtil.logError(timer, metricsBuilder, metricsBuilder);
            throw e;
        }
    }

    public final String getResponseMessage() throws IOException {
        prepareRequestMetrics();
        if (this.timeToResponseInitiated == -1) {
            long responseStart = timer.elapsed();
            this.timeToResponseInitiated = responseStart;
            GeneratedMessageLite.Builder builder = metricsBuilder.protoBuilder;
            builder.copyOnWrite();
            NetworkRequestMetric.setTimeToResponseInitiated((NetworkRequestMetric) builder.instance, responseStart);
        }
        try {
            String responseMessage = connection.getResponseMessage();
            // The code is fetched after the message, so the metric carries the response code here
            // as well.
            metricsBuilder.setHttpResponseCode(connection.getResponseCode());
            return responseMessage;
        } catch (IOException e) {
            NetworkRequestMetricBuilderUtil.logError(timer, metricsBuilder, metricsBuilder);
            throw e;
        }
    }

    /**
     * Equality and hashing delegate to the wrapped connection, so a wrapper matches whatever that
     * connection considers equal.
     */
    @Override
    public final boolean equals(Object obj) {
        return connection.equals(obj);
    }

    @Override
    public final int hashCode() {
        return connection.hashCode();
    }

    // Starts the timer on first use and records the request method, assuming POST when output is enabled.
    public final void prepareRequestMetrics() {
        if (this.requestStartTime == -1) {
            timer.reset();
            long startTime = timer.startTime;
            this.requestStartTime = startTime;
            metricsBuilder.setRequestStartTime(startTime);
        }
        // The method is read again on every call, so a later setRequestMethod is reflected. The
        // POST/GET fallback applies only when getRequestMethod returns null.
        String requestMethod = connection.getRequestMethod();
        if (requestMethod != null) {
            metricsBuilder.setHttpMethod(requestMethod);
        } else if (connection.getDoOutput()) {
            metricsBuilder.setHttpMethod("POST");
        } else {
            metricsBuilder.setHttpMethod("GET");
        }
    }

    @Override
    public final String toString() {
        return connection.toString();
    }
}
