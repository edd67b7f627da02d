// Stand-in for play-services-ads (not served): the error of processing a clicked ad link, under the
// shrunk name MultiplexWebViewClient uses (kind 1).
package com.google.android.gms.internal.ads;

public final class x5 extends Exception {
}
