// Stand-in for play-services-ads (not served): the SDK's native measurement bridge to a web view,
// under the shrunk name MultiplexWebViewClient uses (kind 2). The app makes none.
package com.google.android.gms.internal.ads;

import android.webkit.WebView;

public final class Ny extends Ly {
    public Ny(WebView webView) {
        super(webView);
    }
}
