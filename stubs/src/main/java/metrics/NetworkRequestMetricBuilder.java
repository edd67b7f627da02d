// Stand-in for firebase-perf (not served): NetworkRequestMetricBuilder under the invented package
// the network metrics use. Each setter records its value as given in the message held by
// protoBuilder; build() hands out the message and keeps it, readable by a test through
// getBuiltMetrics() (nothing is sent anywhere).
package metrics;

import com.google.protobuf.r_2;

import proto.NetworkRequestMetricProto;

import java.util.ArrayList;
import java.util.List;

public final class NetworkRequestMetricBuilder {
    public final r_2 protoBuilder = NetworkRequestMetricProto.newBuilder();
    private final List<NetworkRequestMetricProto> builtMetrics = new ArrayList<>();

    private NetworkRequestMetricProto message() {
        protoBuilder.i();
        return (NetworkRequestMetricProto) protoBuilder.C;
    }

    public NetworkRequestMetricBuilder setUrl(String url) {
        NetworkRequestMetricProto.setUrl(message(), url);
        return this;
    }

    public NetworkRequestMetricBuilder setHttpMethod(String method) {
        NetworkRequestMetricProto.setHttpMethod(message(), method);
        return this;
    }

    public NetworkRequestMetricBuilder setRequestStartTime(long micros) {
        NetworkRequestMetricProto.setRequestStartTime(message(), micros);
        return this;
    }

    public NetworkRequestMetricBuilder setRequestPayloadBytes(long bytes) {
        NetworkRequestMetricProto.setRequestPayloadBytes(message(), bytes);
        return this;
    }

    public NetworkRequestMetricBuilder setTimeToRequestCompleted(long micros) {
        NetworkRequestMetricProto.setTimeToRequestCompleted(message(), micros);
        return this;
    }

    public NetworkRequestMetricBuilder setHttpResponseCode(int code) {
        NetworkRequestMetricProto.setHttpResponseCode(message(), code);
        return this;
    }

    public boolean hasHttpResponseCode() {
        return ((NetworkRequestMetricProto) protoBuilder.C).getHttpResponseCode() != null;
    }

    public NetworkRequestMetricBuilder setResponseContentType(String contentType) {
        NetworkRequestMetricProto.setResponseContentType(message(), contentType);
        return this;
    }

    public NetworkRequestMetricBuilder setResponsePayloadBytes(long bytes) {
        NetworkRequestMetricProto.setResponsePayloadBytes(message(), bytes);
        return this;
    }

    public NetworkRequestMetricBuilder setTimeToResponseCompleted(long micros) {
        NetworkRequestMetricProto.setTimeToResponseCompleted(message(), micros);
        return this;
    }

    /**
     * Marks the request as failed on the client side (no response was received).
     */
    public NetworkRequestMetricBuilder setClientError() {
        NetworkRequestMetricProto.setClientError(message(), true);
        return this;
    }

    public NetworkRequestMetricProto build() {
        NetworkRequestMetricProto metric = (NetworkRequestMetricProto) protoBuilder.build();
        synchronized (builtMetrics) {
            builtMetrics.add(metric);
        }
        return metric;
    }

    /**
     * Every metric built so far, oldest first.
     */
    public List<NetworkRequestMetricProto> getBuiltMetrics() {
        synchronized (builtMetrics) {
            return new ArrayList<>(builtMetrics);
        }
    }
}
