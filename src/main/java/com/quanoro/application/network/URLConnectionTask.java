/*
 * Each call starts its own thread, so concurrent probes of the same url run independently and each
 * result is posted exactly once. The url is fixed per instance.
 */
package com.quanoro.application.network;

import android.os.Handler;
import android.os.Looper;

import java.net.HttpURLConnection;
import java.net.URL;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * Reachability probe for one URL. The request runs off the main thread; the result comes back
 * on the main thread, true for a 2xx status and false for any other status or an error.
 */
public final class URLConnectionTask {
    /**
     * Applied separately to connecting and to reading, so each phase has its own 5000 ms limit
     * before the probe gives up.
     */
    private static final int TIMEOUT_MILLISECONDS = 5000;
    private final String url;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public URLConnectionTask(@NotNull()
    String url) {
        super();
        this.url = url;
    }

    public final void checkHttpStatusCode(@NotNull()
    Function1<? super Boolean, Unit> result) {
        new Thread(() -> {
            boolean success;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(TIMEOUT_MILLISECONDS);
                connection.setReadTimeout(TIMEOUT_MILLISECONDS);
                // Only 200–299 count as success: 204 gives true, while 301 (when not followed),
                // 404 and 500 give false.
                int code = connection.getResponseCode();
                connection.disconnect();
                success = code >= 200 && code < 300;
            } catch (Exception e) {
                success = false;
            }
            // The lambda below needs an effectively final copy of the result.
            final boolean isSuccess = success;
            handler.post(() -> result.invoke(isSuccess));
        }).start();
    }
}
