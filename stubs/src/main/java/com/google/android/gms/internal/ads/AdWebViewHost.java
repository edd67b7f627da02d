// Stand-in for play-services-ads (not served): the host of a search ad's web view
// (MultiplexWebViewClient kind 1): adListener is told of loads and clicks, getBaseUrl() is the
// page's own address, updateHeight sets the height the ad takes, urlProcessor (if any) rewrites a
// clicked link before it is opened. The app shows no search ads.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;

public final class AdWebViewHost {
    public final Context context;
    public RemoteAdListener adListener;
    public UrlProcessor urlProcessor;
    private final String baseUrl;
    private int height;

    public interface UrlProcessor {
        Uri process(Uri uri, Context context, View view, Activity activity) throws AdDataProcessingException;
    }

    public AdWebViewHost(Context context, String baseUrl) {
        this.context = context;
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return this.baseUrl;
    }

    public void updateHeight(int height) {
        this.height = height;
    }
}
