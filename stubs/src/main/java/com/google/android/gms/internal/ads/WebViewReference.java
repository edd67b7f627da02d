// Stand-in for play-services-ads (not served): a weak reference to a web view
// (MultiplexWebViewClient kind 2).
package com.google.android.gms.internal.ads;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public final class WebViewReference extends WeakReference<WebView> {
    public WebViewReference(WebView webView) {
        super(webView);
    }
}
