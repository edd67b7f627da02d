package network.metrics;

import timing.Timer;

import metrics.NetworkRequestMetricBuilder;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

/**
 * Records the response into the metric before handing it to the wrapped handler. Completion time
 * is therefore taken before the delegate reads the body, and the metric is built even if the
 * delegate then throws.
 */
public final class InstrumentedResponseHandler implements ResponseHandler {
    public final NetworkRequestMetricBuilder features;
    public final ResponseHandler separator;
    public final Timer division;

    public InstrumentedResponseHandler(ResponseHandler responseHandler, Timer timer, NetworkRequestMetricBuilder networkRequestMetricBuilder) {
        this.separator = responseHandler;
        this.division = timer;
        this.features = networkRequestMetricBuilder;
    }

    @Override
    public final Object handleResponse(HttpResponse httpResponse) throws IOException {
        this.features.setTimeToResponseCompleted(this.division.elapsed());
        this.features.setHttpResponseCode(httpResponse.getStatusLine().getStatusCode());
        Long contentLength = HttpResponseUtils.getContentLength(httpResponse);
        // A missing length or content type leaves that field unset rather than zero or empty.
        if (contentLength != null) {
            this.features.setResponsePayloadBytes(contentLength.longValue());
        }
        String contentType = HttpResponseUtils.getContentType(httpResponse);
        if (contentType != null) {
            this.features.setResponseContentType(contentType);
        }
        this.features.build();
        return this.separator.handleResponse(httpResponse);
    }
}
