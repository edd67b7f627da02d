// Stand-in for firebase-perf (not served): the NetworkRequestMetric proto message, as the network
// metrics use it. Each field is null until set; the static setters write a message (as the
// inlined setTimeToResponseInitiated does), the getters read it.
package com.google.firebase.perf.v1;

import com.google.protobuf.GeneratedMessageLite;

public final class NetworkRequestMetric {
    private String url;
    private String httpMethod;
    private Long requestStartTime;
    private Long requestPayloadBytes;
    private Long timeToRequestCompleted;
    private Long timeToResponseInitiated;
    private Integer httpResponseCode;
    private String responseContentType;
    private Long responsePayloadBytes;
    private Long timeToResponseCompleted;
    private Boolean clientError;

    private NetworkRequestMetric() {
    }

    private NetworkRequestMetric(NetworkRequestMetric other) {
        url = other.url;
        httpMethod = other.httpMethod;
        requestStartTime = other.requestStartTime;
        requestPayloadBytes = other.requestPayloadBytes;
        timeToRequestCompleted = other.timeToRequestCompleted;
        timeToResponseInitiated = other.timeToResponseInitiated;
        httpResponseCode = other.httpResponseCode;
        responseContentType = other.responseContentType;
        responsePayloadBytes = other.responsePayloadBytes;
        timeToResponseCompleted = other.timeToResponseCompleted;
        clientError = other.clientError;
    }

    public static GeneratedMessageLite.Builder newBuilder() {
        return new GeneratedMessageLite.Builder(new NetworkRequestMetric()) {
            @Override
            protected Object copyInstance(Object instance) {
                return new NetworkRequestMetric((NetworkRequestMetric) instance);
            }
        };
    }

    public static void setUrl(NetworkRequestMetric message, String value) {
        message.url = value;
    }

    public static void setHttpMethod(NetworkRequestMetric message, String value) {
        message.httpMethod = value;
    }

    public static void setRequestStartTime(NetworkRequestMetric message, long value) {
        message.requestStartTime = value;
    }

    public static void setRequestPayloadBytes(NetworkRequestMetric message, long value) {
        message.requestPayloadBytes = value;
    }

    public static void setTimeToRequestCompleted(NetworkRequestMetric message, long value) {
        message.timeToRequestCompleted = value;
    }

    public static void setTimeToResponseInitiated(NetworkRequestMetric message, long value) {
        message.timeToResponseInitiated = value;
    }

    public static void setHttpResponseCode(NetworkRequestMetric message, int value) {
        message.httpResponseCode = value;
    }

    public static void setResponseContentType(NetworkRequestMetric message, String value) {
        message.responseContentType = value;
    }

    public static void setResponsePayloadBytes(NetworkRequestMetric message, long value) {
        message.responsePayloadBytes = value;
    }

    public static void setTimeToResponseCompleted(NetworkRequestMetric message, long value) {
        message.timeToResponseCompleted = value;
    }

    public static void setClientError(NetworkRequestMetric message, boolean value) {
        message.clientError = value;
    }

    /**
     * An unset string field gives null in this stub, unlike the protobuf-lite generated getters,
     * which give the empty string for a field that was never set.
     */
    public String getUrl() {
        return url;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    /**
     * These getters return boxed types, so an unset numeric or boolean field gives null in this
     * stub; the protobuf-lite generated getters return primitives and give 0 or false when the
     * field was never set.
     */
    public Long getRequestStartTime() {
        return requestStartTime;
    }

    public Long getRequestPayloadBytes() {
        return requestPayloadBytes;
    }

    public Long getTimeToRequestCompleted() {
        return timeToRequestCompleted;
    }

    public Long getTimeToResponseInitiated() {
        return timeToResponseInitiated;
    }

    public Integer getHttpResponseCode() {
        return httpResponseCode;
    }

    public String getResponseContentType() {
        return responseContentType;
    }

    public Long getResponsePayloadBytes() {
        return responsePayloadBytes;
    }

    public Long getTimeToResponseCompleted() {
        return timeToResponseCompleted;
    }

    public Boolean getClientError() {
        return clientError;
    }
}
