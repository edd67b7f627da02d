/*
 * Wraps an Apache HttpClient ResponseHandler so that, before the caller's handler runs, the
 * completion time, status code, content length and content type go into the shared metric builder
 * and the metric is built.
 */
package com.google.firebase.perf.network;

import com.google.firebase.perf.util.Timer;

import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

public final class InstrumentedResponseHandler implements ResponseHandler {
    public final NetworkRequestMetricBuilder metricsBuilder;
    public final ResponseHandler responseHandler;
    public final Timer timer;

    public InstrumentedResponseHandler(ResponseHandler responseHandler, Timer timer, NetworkRequestMetricBuilder metricsBuilder) {
        this.responseHandler = responseHandler;
        this.timer = timer;
        this.metricsBuilder = metricsBuilder;
    }

    @Override
    public final Object handleResponse(HttpResponse httpResponse) throws IOException {
        // Completion time is taken on entry, so time the wrapped handler spends consuming the body
        // is not counted.
        this.metricsBuilder.setTimeToResponseCompleted(this.timer.elapsed());
        this.metricsBuilder.setHttpResponseCode(httpResponse.getStatusLine().getStatusCode());
        Long contentLength = HttpResponseUtils.getContentLength(httpResponse);
        // A missing length or type header leaves that field unset instead of storing a
        // placeholder.
        if (contentLength != null) {
            this.metricsBuilder.setResponsePayloadBytes(contentLength.longValue());
        }
        String contentType = HttpResponseUtils.getContentType(httpResponse);
        if (contentType != null) {
            this.metricsBuilder.setResponseContentType(contentType);
        }
        this.metricsBuilder.build();
        return this.responseHandler.handleResponse(httpResponse);
    }
}
