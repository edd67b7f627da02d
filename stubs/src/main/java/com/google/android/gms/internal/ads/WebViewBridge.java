// Stand-in for play-services-ads (not served): the base of the SDK's measurement bridge to a web
// view (MultiplexWebViewClient kind 2): webViewReference weakly holds the web view, getWebView()
// gives it.
package com.google.android.gms.internal.ads;

import android.webkit.WebView;

public abstract class WebViewBridge {
    public WebViewReference webViewReference;

    protected WebViewBridge(WebView webView) {
        this.webViewReference = new WebViewReference(webView);
    }

    public WebView getWebView() {
        return this.webViewReference.get();
    }
}
