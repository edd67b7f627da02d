// Stand-in for firebase-perf (not served): its helpers that read an Apache HTTP response's
// headers, in the package of InstrumentedResponseHandler that uses them. Each gives null when the
// header is missing (or, for the length, not a number).
package com.google.firebase.perf.network;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public final class HttpResponseUtils {
    private HttpResponseUtils() {
    }

    public static Long getContentLength(HttpResponse response) {
        Header header = response.getFirstHeader("content-length");
        if (header == null) {
            return null;
        }
        try {
            return Long.parseLong(header.getValue().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static String getContentType(HttpResponse response) {
        Header header = response.getFirstHeader("content-type");
        return header != null ? header.getValue() : null;
    }
}
