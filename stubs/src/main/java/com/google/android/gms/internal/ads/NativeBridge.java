// Stand-in for play-services-ads (not served): the SDK's native measurement bridge to a web view
// (MultiplexWebViewClient kind 2). The app makes none.
package com.google.android.gms.internal.ads;

import android.webkit.WebView;

public final class NativeBridge extends WebViewBridge {
    public NativeBridge(WebView webView) {
        super(webView);
    }
}
