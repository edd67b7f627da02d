// Stand-in for play-services-ads (not served): an ad error sent to a remote ad listener
// (MultiplexWebViewClient kind 1); create(code, message, cause) makes one.
package com.google.android.gms.internal.ads;

public final class RemoteAdError {
    private final int code;
    private final String message;
    private final RemoteAdError cause;

    private RemoteAdError(int code, String message, RemoteAdError cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    public static RemoteAdError create(int code, String message, RemoteAdError cause) {
        return new RemoteAdError(code, message, cause);
    }
}
