// Stand-in for firebase-perf (not served): the NetworkRequestMetric proto message under the
// invented name the network metrics use. Each field is null until set; the static setters write
// a message (as the inlined setResponseStartTime does), the getters read it.
package proto;

import com.google.protobuf.r_2;

public final class NetworkRequestMetricProto {
    private String url;
    private String httpMethod;
    private Long requestStartTime;
    private Long requestPayloadBytes;
    private Long timeToRequestCompleted;
    private Long responseStartTime;
    private Integer httpResponseCode;
    private String responseContentType;
    private Long responsePayloadBytes;
    private Long timeToResponseCompleted;
    private Boolean clientError;

    private NetworkRequestMetricProto() {
    }

    private NetworkRequestMetricProto(NetworkRequestMetricProto other) {
        url = other.url;
        httpMethod = other.httpMethod;
        requestStartTime = other.requestStartTime;
        requestPayloadBytes = other.requestPayloadBytes;
        timeToRequestCompleted = other.timeToRequestCompleted;
        responseStartTime = other.responseStartTime;
        httpResponseCode = other.httpResponseCode;
        responseContentType = other.responseContentType;
        responsePayloadBytes = other.responsePayloadBytes;
        timeToResponseCompleted = other.timeToResponseCompleted;
        clientError = other.clientError;
    }

    public static r_2 newBuilder() {
        return new r_2(new NetworkRequestMetricProto()) {
            @Override
            protected Object copyInstance(Object instance) {
                return new NetworkRequestMetricProto((NetworkRequestMetricProto) instance);
            }
        };
    }

    public static void setUrl(NetworkRequestMetricProto message, String value) {
        message.url = value;
    }

    public static void setHttpMethod(NetworkRequestMetricProto message, String value) {
        message.httpMethod = value;
    }

    public static void setRequestStartTime(NetworkRequestMetricProto message, long value) {
        message.requestStartTime = value;
    }

    public static void setRequestPayloadBytes(NetworkRequestMetricProto message, long value) {
        message.requestPayloadBytes = value;
    }

    public static void setTimeToRequestCompleted(NetworkRequestMetricProto message, long value) {
        message.timeToRequestCompleted = value;
    }

    public static void setResponseStartTime(NetworkRequestMetricProto message, long value) {
        message.responseStartTime = value;
    }

    public static void setHttpResponseCode(NetworkRequestMetricProto message, int value) {
        message.httpResponseCode = value;
    }

    public static void setResponseContentType(NetworkRequestMetricProto message, String value) {
        message.responseContentType = value;
    }

    public static void setResponsePayloadBytes(NetworkRequestMetricProto message, long value) {
        message.responsePayloadBytes = value;
    }

    public static void setTimeToResponseCompleted(NetworkRequestMetricProto message, long value) {
        message.timeToResponseCompleted = value;
    }

    public static void setClientError(NetworkRequestMetricProto message, boolean value) {
        message.clientError = value;
    }

    public String getUrl() {
        return url;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public Long getRequestStartTime() {
        return requestStartTime;
    }

    public Long getRequestPayloadBytes() {
        return requestPayloadBytes;
    }

    public Long getTimeToRequestCompleted() {
        return timeToRequestCompleted;
    }

    public Long getResponseStartTime() {
        return responseStartTime;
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
