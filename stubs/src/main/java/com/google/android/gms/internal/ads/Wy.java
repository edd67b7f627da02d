// Stand-in for play-services-ads (not served): a weak reference to a web view, under the shrunk name
// MultiplexWebViewClient uses (kind 2).
package com.google.android.gms.internal.ads;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public final class Wy extends WeakReference<WebView> {
    public Wy(WebView webView) {
        super(webView);
    }
}
