// Stand-in for firebase-perf (not served): NetworkRequestMetricBuilder, as the network metrics use
// it. Each setter records its value as given in the message held by
// protoBuilder; build() hands out the message and keeps it, readable by a test through
// getBuiltMetrics() (nothing is sent anywhere).
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.protobuf.GeneratedMessageLite;

import java.util.ArrayList;
import java.util.List;

public final class NetworkRequestMetricBuilder {
    public final GeneratedMessageLite.Builder protoBuilder = NetworkRequestMetric.newBuilder();
    private final List<NetworkRequestMetric> builtMetrics = new ArrayList<>();

    private NetworkRequestMetric message() {
        protoBuilder.copyOnWrite();
        return (NetworkRequestMetric) protoBuilder.instance;
    }

    public NetworkRequestMetricBuilder setUrl(String url) {
        // The URL is stored exactly as given. The library strips its sensitive parts and truncates
        // long URLs first.
        NetworkRequestMetric.setUrl(message(), url);
        return this;
    }

    public NetworkRequestMetricBuilder setHttpMethod(String method) {
        // The method is stored as a string. The library maps the name onto its HttpMethod enum.
        NetworkRequestMetric.setHttpMethod(message(), method);
        return this;
    }

    public NetworkRequestMetricBuilder setRequestStartTime(long micros) {
        NetworkRequestMetric.setRequestStartTime(message(), micros);
        return this;
    }

    public NetworkRequestMetricBuilder setRequestPayloadBytes(long bytes) {
        NetworkRequestMetric.setRequestPayloadBytes(message(), bytes);
        return this;
    }

    public NetworkRequestMetricBuilder setTimeToRequestCompleted(long micros) {
        NetworkRequestMetric.setTimeToRequestCompleted(message(), micros);
        return this;
    }

    public NetworkRequestMetricBuilder setHttpResponseCode(int code) {
        NetworkRequestMetric.setHttpResponseCode(message(), code);
        return this;
    }

    public boolean hasHttpResponseCode() {
        return ((NetworkRequestMetric) protoBuilder.instance).getHttpResponseCode() != null;
    }

    public NetworkRequestMetricBuilder setResponseContentType(String contentType) {
        NetworkRequestMetric.setResponseContentType(message(), contentType);
        return this;
    }

    public NetworkRequestMetricBuilder setResponsePayloadBytes(long bytes) {
        NetworkRequestMetric.setResponsePayloadBytes(message(), bytes);
        return this;
    }

    public NetworkRequestMetricBuilder setTimeToResponseCompleted(long micros) {
        NetworkRequestMetric.setTimeToResponseCompleted(message(), micros);
        return this;
    }

    /**
     * Marks the request as failed on the client side (no response was received).
     */
    public NetworkRequestMetricBuilder setClientError() {
        NetworkRequestMetric.setClientError(message(), true);
        return this;
    }

    public NetworkRequestMetric build() {
        // This only stores the metric. The library's build also hands it on for upload.
        NetworkRequestMetric metric = (NetworkRequestMetric) protoBuilder.build();
        synchronized (builtMetrics) {
            builtMetrics.add(metric);
        }
        return metric;
    }

    /**
     * Every metric built so far, oldest first.
     */
    public List<NetworkRequestMetric> getBuiltMetrics() {
        synchronized (builtMetrics) {
            return new ArrayList<>(builtMetrics);
        }
    }
}
