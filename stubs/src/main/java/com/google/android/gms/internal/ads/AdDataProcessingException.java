// Stand-in for play-services-ads (not served): the error of processing a clicked ad link
// (MultiplexWebViewClient kind 1).
package com.google.android.gms.internal.ads;

public final class AdDataProcessingException extends Exception {
}
