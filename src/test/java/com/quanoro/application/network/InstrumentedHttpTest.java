/*
 * Checks that the instrumented HttpURLConnection wrapper and the Apache response handler each
 * build exactly one network metric from a real exchange with a local server. Before each test an
 * HttpServer starts on a free loopback port. Its /data route drains the request and answers 200
 * with a five-byte text/plain body, and any other path gets the server's 404. The wrapper and
 * handler write into the shared builder field, and single() asserts that exactly one metric was
 * built before returning it, so each test must finish its exchange before reading the metric.
 */
package com.quanoro.application.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;
import com.google.firebase.perf.network.InstrumentedHttpUrlConnection;
import com.google.firebase.perf.network.InstrumentedResponseHandler;
import com.google.firebase.perf.util.Timer;
import com.google.firebase.perf.v1.NetworkRequestMetric;

import org.apache.http.HttpResponse;
import org.apache.http.impl.DefaultBHttpClientConnection;
import org.apache.http.message.BasicHttpRequest;
import org.apache.http.protocol.HttpCoreContext;
import org.apache.http.protocol.HttpRequestExecutor;
import org.apache.http.util.EntityUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The instrumented connection and response handler record the request metrics. */
public class InstrumentedHttpTest {
    private HttpServer server;
    private String base;
    /**
     * JUnit makes a new test instance per test method, so every test starts with an empty builder
     * and single() sees only that test's metrics.
     */
    private final NetworkRequestMetricBuilder builder = new NetworkRequestMetricBuilder();

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the OS pick a free port, and a backlog of 0 takes the system default, so
        // parallel runs cannot clash on a fixed port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/data", exchange -> {
            // Drains the request body so the three-byte POST payload is fully consumed before the
            // reply is sent.
            exchange.getRequestBody().readAllBytes();
            exchange.getResponseHeaders().set("Content-Type", "text/plain");
            // Declares a fixed length of 5, the byte count of "hello", which the tests later
            // expect as the response payload size.
            exchange.sendResponseHeaders(200, 5);
            exchange.getResponseBody().write("hello".getBytes(StandardCharsets.US_ASCII));
            // Closing the exchange ends the response, so the client's read of the body can
            // complete.
            exchange.close();
        });
        server.start();
        // Built from the port the server actually bound, which is known only after create.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // Stops with no delay so the next test's fresh server does not wait on this one.
        server.stop(0);
    }

    @Test
    public void connectionRecordsUrlMethodCodeTypeAndSizes() throws IOException {
        // openConnection does not connect yet, so the method and output flag can still be set
        // below.
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "/data").openConnection();
        // Output must be enabled before getOutputStream is called, or writing the body fails.
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        // The raw connection is configured first, and all I/O then goes through the wrapper, which
        // per the assertions below is what records URL, method, code, type and sizes.
        InstrumentedHttpUrlConnection wrapped = new InstrumentedHttpUrlConnection(connection, new Timer(), builder);
        // Closing the output stream sends the three bytes before the response is read, which the
        // metric should record as a request payload of 3.
        try (OutputStream out = wrapped.getOutputStream()) {
            out.write("abc".getBytes(StandardCharsets.US_ASCII));
        }
        assertEquals(200, wrapped.getResponseCode());
        try (InputStream in = wrapped.getInputStream()) {
            assertEquals("hello", new String(in.readAllBytes(), StandardCharsets.US_ASCII));
        }
        NetworkRequestMetric metric = single();
        assertEquals(base + "/data", metric.getUrl());
        assertEquals("POST", metric.getHttpMethod());
        assertEquals(Integer.valueOf(200), metric.getHttpResponseCode());
        assertEquals("text/plain", metric.getResponseContentType());
        assertEquals(Long.valueOf(3), metric.getRequestPayloadBytes());
        assertEquals(Long.valueOf(5), metric.getResponsePayloadBytes());
        // Only checks that timing was captured, because exact times vary from run to run.
        assertTrue(metric.getRequestStartTime() > 0 && metric.getTimeToResponseInitiated() != null);
    }

    @Test
    public void failuresAreRecordedAndRethrown() throws IOException {
        InstrumentedHttpUrlConnection missing = new InstrumentedHttpUrlConnection(
                (HttpURLConnection) new URL(base + "/missing").openConnection(), new Timer(), builder);
        try {
            // HttpURLConnection throws FileNotFoundException for a 404 on getInputStream. The test
            // expects the wrapper to let that same exception through after recording the metric.
            missing.getInputStream();
            fail();
        } catch (FileNotFoundException expected) {
        }
        NetworkRequestMetric metric = single();
        assertEquals("GET", metric.getHttpMethod());
        assertEquals(Integer.valueOf(404), metric.getHttpResponseCode());
        // A 404 is a server answer, not a client failure, so the flag stays unset (null rather
        // than false).
        assertNull(metric.getClientError());

        // Binds a free loopback port only to learn its number, then closes it at once so that a
        // connect to it is refused.
        ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress());
        String closed = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        socket.close();
        // A separate builder keeps the refused attempt apart from the 404 metric already in
        // builder, so single() is not needed here.
        NetworkRequestMetricBuilder refused = new NetworkRequestMetricBuilder();
        try {
            new InstrumentedHttpUrlConnection((HttpURLConnection) new URL(closed).openConnection(), new Timer(), refused).connect();
            fail();
        } catch (IOException expected) {
        }
        metric = refused.getBuiltMetrics().get(0);
        assertEquals(closed, metric.getUrl());
        // No HTTP reply arrived, so the failure is flagged as a client error and no response code
        // is recorded.
        assertEquals(Boolean.TRUE, metric.getClientError());
        assertNull(metric.getHttpResponseCode());
    }

    @Test
    public void responseHandlerRecordsResponseThenDelegates() throws Exception {
        DefaultBHttpClientConnection connection = new DefaultBHttpClientConnection(8192);
        // Binds the Apache connection to a plain socket to the test server, so the request
        // bypasses HttpURLConnection entirely.
        connection.bind(new Socket("127.0.0.1", server.getAddress().getPort()));
        BasicHttpRequest request = new BasicHttpRequest("GET", "/data");
        // No HttpProcessor runs in this exchange, so nothing adds the Host header an HTTP/1.1
        // request needs, and it is set by hand.
        request.setHeader("Host", "127.0.0.1");
        // execute reads only the status line and headers. The entity is still streamed from the
        // socket, so it must be read before the connection is closed below.
        HttpResponse response = new HttpRequestExecutor().execute(request, connection, HttpCoreContext.create());
        // The delegate reads the entity as text. Its parameter is not typed as HttpResponse, hence
        // the cast. The handler records the response and returns the delegate's value as Object.
        Object body = new InstrumentedResponseHandler(r -> EntityUtils.toString(((HttpResponse) r).getEntity()),
                new Timer(), builder).handleResponse(response);
        // Closed only after the handler has consumed the body, since closing first would cut off
        // the entity stream.
        connection.close();
        assertEquals("hello", body);
        NetworkRequestMetric metric = single();
        assertEquals(Integer.valueOf(200), metric.getHttpResponseCode());
        assertEquals(Long.valueOf(5), metric.getResponsePayloadBytes());
        assertEquals("text/plain", metric.getResponseContentType());
    }

    private NetworkRequestMetric single() {
        List<NetworkRequestMetric> built = builder.getBuiltMetrics();
        // Requiring exactly one metric also catches a request that is recorded twice.
        assertEquals(1, built.size());
        return built.get(0);
    }
}
