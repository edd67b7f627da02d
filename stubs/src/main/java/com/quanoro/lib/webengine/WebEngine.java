// Stand-in for com.quanoro.lib.webengine (not served): WebEngine, the WebView of the EULA screen.
// It installs the project's MultiplexWebViewClient (kind 0) as its own client and keeps the client
// passed to setWebViewClient in forwardedClient, to which kind 0 forwards the page callbacks.
// allowedHosts is the list of permitted hosts (empty: every host), activityReference the activity
// used for external links (none set: the view's context is used).
package com.quanoro.lib.webengine;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ads.webview.MultiplexWebViewClient;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public class WebEngine extends WebView {
    public WeakReference<Activity> activityReference;
    public final LinkedList<String> allowedHosts = new LinkedList<>();
    public WebViewClient forwardedClient;

    public WebEngine(Context context) {
        super(context);
        init();
    }

    public WebEngine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WebEngine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        super.setWebViewClient(new MultiplexWebViewClient(0, this));
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        forwardedClient = client;
    }
}
