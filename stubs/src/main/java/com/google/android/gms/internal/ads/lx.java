// Stand-in for play-services-ads (not served): an ad error sent to a remote ad listener, under the
// shrunk name MultiplexWebViewClient uses (kind 1); g0(code, message, cause) makes one.
package com.google.android.gms.internal.ads;

public final class lx {
    private final int code;
    private final String message;
    private final lx cause;

    private lx(int code, String message, lx cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    public static lx g0(int code, String message, lx cause) {
        return new lx(code, message, cause);
    }
}
