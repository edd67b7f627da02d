// Stand-in for play-services-ads (not served): the base of the SDK's measurement bridge to a web
// view, under the shrunk name MultiplexWebViewClient uses (kind 2): b weakly holds the web view,
// a() gives it.
package com.google.android.gms.internal.ads;

import android.webkit.WebView;

public abstract class Ly {
    public Wy b;

    protected Ly(WebView webView) {
        this.b = new Wy(webView);
    }

    public WebView a() {
        return this.b.get();
    }
}
