package ads.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quanoro.lib.webengine.WebEngine;
import com.google.android.gms.internal.ads.AdDataProcessingException;
import com.google.android.gms.internal.ads.AdWebViewHost;
import com.google.android.gms.internal.ads.NativeBridge;
import com.google.android.gms.internal.ads.RemoteAdError;
import com.google.android.gms.internal.ads.RemoteAdListener;
import com.google.android.gms.internal.ads.SdkGlobals;
import com.google.android.gms.internal.ads.SdkLogger;
import com.google.android.gms.internal.ads.WebViewBridge;
import com.google.android.gms.internal.ads.WebViewReference;

import java.util.regex.Pattern;

import com.google.android.gms.internal.consent_sdk.ConsentDialogHost;
import com.google.android.gms.internal.consent_sdk.ConsentSdkError;
import com.google.android.gms.internal.consent_sdk.ResultCallback;
import com.google.android.gms.internal.consent_sdk.WebConsentHost;
import com.google.android.ump.FormError;

/**
 * Shared WebViewClient whose behaviour is picked by {@code kind}:
 * 0 forwards to the client configured on a WebEngine, 1 handles navigation of an ad WebView,
 * 2 detaches dead WebViews from a native bridge, 3 forwards consent:// links to the consent host.
 * Any other kind uses the framework defaults.
 */
public final class MultiplexWebViewClient extends WebViewClient
{
    /**
     * Selects the branch each callback takes. Values outside 0 to 3 fall to the default branches,
     * which all call super, so such an instance behaves like a plain WebViewClient.
     */
    public final int kind;
    /**
     * Host object read by the branches. It is cast on each callback rather than once, so a target
     * that does not match kind fails only when a casting branch first runs, not at construction.
     */
    public final Object target;

    /**
     * target must match kind: WebEngine for 0, AdWebViewHost for 1, NativeBridge for 2 and ConsentDialogHost
     * for 3. Otherwise the casts in the callbacks throw ClassCastException.
     */
    public MultiplexWebViewClient(int kind, Object target) {
        // Nothing here ties kind to target or rejects an unknown kind. Both fields are final, so
        // one instance keeps one behaviour for its whole life.
        this.kind = kind;
        this.target = target;
    }

    // Consent WebView client: forwards consent:// navigation events
    public MultiplexWebViewClient(ConsentDialogHost target) {
        // Fixes kind to 3, and the parameter type guarantees that the later ConsentDialogHost
        // casts succeed.
        this.kind = 3;
        this.target = target;
    }

    /**
     * Returning true reports the renderer crash as handled, which keeps the app process alive. For
     * kinds other than 2, super decides, and the framework default does not handle the crash.
     */
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        switch (kind) {
            case 2:
                Log.w("NativeBridge", "WebView renderer gone: " + renderProcessGoneDetail.toString() + "for WebView: " + webView);
                // The bridge is read through target on every crash, so it is compared against
                // whichever view crashed.
                WebViewBridge nativeBridge = (NativeBridge) this.target;
                WebView bridgeView = nativeBridge.getWebView();
                // The bridge is replaced only when the dead view is the one it drives
                // (getWebView()). Any other WebView using this client is just destroyed.
                if (bridgeView == webView) {
                    Log.w("NativeBridge", "Deallocating the Native bridge as it is unusable. No further events will be generated for this session.");
                    // Swapping in a reference built around null cuts the bridge off from the dead
                    // view, which is why the log says no further events follow.
                    nativeBridge.webViewReference = new WebViewReference(null);
                }
                // Runs for every crashed view that reaches this branch, whether or not it matched.
                // It runs after the bridge is detached, so the bridge is never left holding a
                // destroyed view.
                webView.destroy();
                return true;
            default:
                return super.onRenderProcessGone(webView, renderProcessGoneDetail);
        }
    }

    /**
     * Legacy error callback. Only kind 3 overrides it, failing the consent form with an internet
     * error. That branch does not call super.
     */
    public final void onReceivedError(WebView webView, int errorCode, String message, String failingUrl) {
        switch (kind) {
            case 3:
                // Builds the message from the raw arguments. For example, errorCode 7 and
                // failingUrl u give "WebResourceError(7, u): " followed by message.
                String error = "WebResourceError(" + errorCode + ", " + failingUrl + "): " + message;
                WebConsentHost webConsentHost = ((ConsentDialogHost) this.target).consentHost;
                ConsentSdkError result = new ConsentSdkError(FormError.ErrorCode.INTERNET_ERROR, error);
                // getAndSet(null) takes the pending callback and clears it in one atomic step, so
                // only the first error reaches it. A later error finds null and reports nothing.
                ResultCallback callback = webConsentHost.callbackHolder.pendingCallback.getAndSet(null);
                if (callback != null) {
                    callback.onResult(result.toFormError());
                }
                return;
            default:
                super.onReceivedError(webView, errorCode, message, failingUrl);
                return;
        }
    }

    /**
     * Resource-level error callback. The kind 1 branch never calls super, including on the
     * sub-frame path.
     */
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        switch (this.kind) {
            case 1:
                // Only a main-frame error means the ad failed to load; a failed sub-resource, such
                // as one image, reports nothing.
                if (!request.isForMainFrame()) {
                    break;
                }
                AdWebViewHost adWebViewHost = (AdWebViewHost) this.target;
                // adListener is read again before the second call instead of being kept in one
                // local. Each call is therefore skipped on its own when the field is null at that
                // moment.
                RemoteAdListener remoteAdListener = adWebViewHost.adListener;
                if (remoteAdListener != null) {
                    try {
                        // The two listener calls are guarded separately, so a RemoteException in
                        // the first does not skip the second.
                        remoteAdListener.onAdFailedToLoadWithError(RemoteAdError.create(1, null, null));
                    } catch (RemoteException exception) {
                        SdkLogger.error("#007 Could not call remote method.", exception);
                    }
                }
                // Second report for the same failure, using the older integer callback with code
                // 0.
                RemoteAdListener remoteAdListener2 = adWebViewHost.adListener;
                if (remoteAdListener2 != null) {
                    try {
                        remoteAdListener2.onAdFailedToLoad(0);
                    } catch (RemoteException exception) {
                        SdkLogger.error("#007 Could not call remote method.", exception);
                    }
                }
                break;
            default:
                super.onReceivedError(view, request, error);
                break;
        }
    }

    /**
     * forwardedClient is read fresh on each event, so setting or clearing it on the engine takes
     * effect from the next callback onward.
     */
    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        switch (kind) {
            case 0:
                // For kind 0, every forwarded callback hands the event to forwardedClient instead
                // of super. The framework default runs only while forwardedClient is null.
                WebViewClient webViewClient = ((WebEngine) this.target).forwardedClient;
                if (webViewClient != null) {
                    webViewClient.doUpdateVisitedHistory(view, url, isReload);
                } else {
                    super.doUpdateVisitedHistory(view, url, isReload);
                }
                break;
            case 1:
            case 2:
            case 3:
            default:
                super.doUpdateVisitedHistory(view, url, isReload);
                break;
        }
    }

    /**
     * Kinds 1 to 3 leave form resubmission to the framework default.
     */
    public final void onFormResubmission(WebView view, Message dontResend, Message resend) {
        switch (kind) {
            case 0:
                WebViewClient webViewClient = ((WebEngine) this.target).forwardedClient;
                if (webViewClient != null) {
                    webViewClient.onFormResubmission(view, dontResend, resend);
                } else {
                    super.onFormResubmission(view, dontResend, resend);
                }
                break;
            case 1:
            case 2:
            case 3:
            default:
                super.onFormResubmission(view, dontResend, resend);
                break;
        }
    }

    public final void onLoadResource(WebView webView, String str) {
        switch (kind) {
            case 0:
                WebViewClient webViewClient = ((WebEngine) this.target).forwardedClient;
                if (webViewClient != null) {
                    webViewClient.onLoadResource(webView, str);
                } else {
                    super.onLoadResource(webView, str);
                }
                break;
            case 1:
                super.onLoadResource(webView, str);
                break;
            case 2:
            default:
                super.onLoadResource(webView, str);
                break;
            case 3:
                ConsentDialogHost consentDialogHost = (ConsentDialogHost) this.target;
                if (str != null && str.startsWith("consent://")) {
                    consentDialogHost.consentHost.handleUrl(str);
                    break;
                }
                break;
        }
    }

    /**
     * Kind 3 uses page finish only to mark the consent wall as loaded, never calling super.
     */
    public final void onPageFinished(WebView webView, String url) {
        switch (kind) {
            case 0:
                // Unlike most kind 0 callbacks, page start and finish do nothing when
                // forwardedClient is null, and super is not called.
                WebViewClient webViewClient = ((WebEngine) this.target).forwardedClient;
                if (webViewClient != null) {
                    webViewClient.onPageFinished(webView, url);
                    break;
                }
                break;
            case 1:
                super.onPageFinished(webView, url);
                break;
            case 2:
            default:
                super.onPageFinished(webView, url);
                break;
            case 3:
                ConsentDialogHost consentDialogHost = (ConsentDialogHost) this.target;
                // The flag makes the log and the write happen once per host. Later page finishes,
                // such as a reload, find it already true and log nothing.
                if (!consentDialogHost.wallLoaded) {
                    Log.d("UserMessagingPlatform", "Wall html loaded.");
                    consentDialogHost.wallLoaded = true;
                }
                break;
        }
    }

    /**
     * Only kind 0 differs from the framework default here, and only while forwardedClient is set.
     */
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        switch (this.kind) {
            case 0:
                WebViewClient webViewClient = ((WebEngine) this.target).forwardedClient;
                if (webViewClient != null) {
                    webViewClient.onPageStarted(view, url, favicon);
                }
                break;
            case 1:
                super.onPageStarted(view, url, favicon);
                break;
            case 2:
                super.onPageStarted(view, url, favicon);
                break;
            case 3:
            default:
                super.onPageStarted(view, url, favicon);
                break;
        }
    }

    /**
     * For kind 0, client certificate requests go to forwardedClient, which then owns proceeding or
     * cancelling the request.
     */
    public final void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        switch (kind) {
            case 0:
                WebViewClient webViewClient = ((WebEngine) this.target).forwardedClient;
                if (webViewClient != null) {
                    webViewClient.onReceivedClientCertRequest(view, request);
                } else {
                    super.onReceivedClientCertRequest(view, request);
                }
                break;
            case 1:
            case 2:
            case 3:
            default:
                super.onReceivedClientCertRequest(view, request);
                break;
        }
    }

    /**
     * Same forwarding pattern for HTTP auth. The final branch has no break because it already ends
     * the switch.
     */
    public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        switch (kind) {
            case 0:
                WebViewClient webViewClient = ((WebEngine) this.target).forwardedClient;
                if (webViewClient != null) {
                    webViewClient.onReceivedHttpAuthRequest(view, handler, host, realm);
                } else {
                    super.onReceivedHttpAuthRequest(view, handler, host, realm);
                }
                break;
            case 1:
            case 2:
            case 3:
            default:
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    /**
     * For kind 0, the returned response, null included, comes straight from forwardedClient, so
     * that client alone decides whether a request is answered locally.
     */
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        switch (kind) {
            case 0:
                WebViewClient webViewClient = ((WebEngine) this.target).forwardedClient;
                if (webViewClient != null) {
                    return webViewClient.shouldInterceptRequest(view, request);
                } else {
                    return super.shouldInterceptRequest(view, request);
                }
            case 1:
            case 2:
            case 3:
            default:
                return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Older string-URL form of interception, forwarded the same way as the request form above.
     */
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        switch (kind) {
            case 0:
                WebViewClient webViewClient = ((WebEngine) this.target).forwardedClient;
                if (webViewClient != null) {
                    return webViewClient.shouldInterceptRequest(view, url);
                } else {
                    return super.shouldInterceptRequest(view, url);
                }
            case 1:
            case 2:
            case 3:
            default:
                return super.shouldInterceptRequest(view, url);
        }
    }

    /**
     * Request form of the navigation hook. The framework's default passes the URL string on to the
     * string overload below, which is how kinds 0 and 1 reach their navigation logic from super
     * here.
     */
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        switch (kind) {
            case 0:
            case 1:
            case 2:
            default:
                return super.shouldOverrideUrlLoading(view, request);
            case 3:
                String url = request.getUrl().toString();
                ConsentDialogHost consentDialogHost = (ConsentDialogHost) this.target;
                if (url != null && url.startsWith("consent://")) {
                    consentDialogHost.consentHost.handleUrl(url);
                    return true;
                }
                // Returning false lets the WebView load any non-consent URL itself.
                return false;
        }
    }

    /**
     * For kind 0, login requests go to forwardedClient. Every other kind uses the framework
     * default.
     */
    public final void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        switch (this.kind) {
            case 0:
                WebViewClient webViewClient = ((WebEngine) this.target).forwardedClient;
                if (webViewClient != null) {
                    webViewClient.onReceivedLoginRequest(view, realm, account, args);
                } else {
                    super.onReceivedLoginRequest(view, realm, account, args);
                }
                break;
            case 1:
            case 2:
            case 3:
            default:
                super.onReceivedLoginRequest(view, realm, account, args);
                break;
        }
    }

    /**
     * For kind 0, forwardedClient alone decides whether to proceed or cancel on a certificate
     * error. For every other kind, the framework default applies.
     */
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        switch (this.kind) {
            case 0:
                WebViewClient webViewClient = ((WebEngine) this.target).forwardedClient;
                if (webViewClient != null) {
                    webViewClient.onReceivedSslError(view, handler, error);
                } else {
                    super.onReceivedSslError(view, handler, error);
                }
                break;
            case 1:
                super.onReceivedSslError(view, handler, error);
                break;
            case 2:
                super.onReceivedSslError(view, handler, error);
                break;
            case 3:
            default:
                super.onReceivedSslError(view, handler, error);
                break;
        }
    }

    /**
     * Zoom changes are forwarded for kind 0 only.
     */
    public final void onScaleChanged(WebView view, float oldScale, float newScale) {
        switch (kind) {
            case 0:
                WebViewClient webViewClient = ((WebEngine) this.target).forwardedClient;
                if (webViewClient != null) {
                    webViewClient.onScaleChanged(view, oldScale, newScale);
                } else {
                    super.onScaleChanged(view, oldScale, newScale);
                }
                break;
            case 1:
                super.onScaleChanged(view, oldScale, newScale);
                break;
            case 2:
                super.onScaleChanged(view, oldScale, newScale);
                break;
            case 3:
            default:
                super.onScaleChanged(view, oldScale, newScale);
                break;
        }
    }

    /**
     * For kind 0, key events the WebView did not consume go to forwardedClient.
     */
    public final void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        switch (kind) {
            case 0:
                WebViewClient webViewClient = ((WebEngine) this.target).forwardedClient;
                if (webViewClient != null) {
                    webViewClient.onUnhandledKeyEvent(view, event);
                } else {
                    super.onUnhandledKeyEvent(view, event);
                }
                break;
            case 1:
            case 2:
            case 3:
            default:
                super.onUnhandledKeyEvent(view, event);
                break;
        }
    }

    /**
     * For kind 0, the boolean from forwardedClient decides whether the WebView skips the key
     * event.
     */
    public final boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        switch (kind) {
            case 0:
                WebViewClient webViewClient = ((WebEngine) this.target).forwardedClient;
                if (webViewClient != null) {
                    return webViewClient.shouldOverrideKeyEvent(view, event);
                } else {
                    return super.shouldOverrideKeyEvent(view, event);
                }
            case 1:
            case 2:
            case 3:
            default:
                return super.shouldOverrideKeyEvent(view, event);
        }
    }

    /**
     * String-URL navigation hook that holds the real logic for kinds 0, 1 and 3. Returning true
     * means the WebView must not load the URL itself.
     */
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Starts false and is set true on each handled path. A path that sets nothing lets the
        // WebView load the URL.
        boolean wasHandled = false;
        switch (kind) {
            case 0:
                WebEngine webEngine = (WebEngine) this.target;
                // With an allow list, navigation to any other host is blocked
                if (webEngine.allowedHosts.size() != 0) {
                    Uri urlParsed = Uri.parse(url);
                    String host = urlParsed.getHost();
                    // Opaque URLs such as tel: or mailto: have no host. While an allow list is
                    // set, they are blocked here and never reach the scheme table below.
                    if (host == null) {
                        return true;
                    }
                    // The host may contain only letters, digits and the listed punctuation,
                    // brackets included. A host with any other character, such as a space, is
                    // blocked. The pattern is compiled again on every call.
                    Pattern hostPattern = Pattern.compile("^[a-zA-Z0-9._!~*')(;:&=+$,%\\[\\]-]*$");
                    if (!hostPattern.matcher(host).matches()) {
                        return true;
                    }
                    String userInfo = urlParsed.getUserInfo();
                    // User info, when present, must match the same character set without the
                    // brackets. When user info is absent, this check is skipped.
                    if (userInfo != null && !Pattern.compile("^[a-zA-Z0-9._!~*')(;:&=+$,%-]*$").matcher(userInfo).matches()) {
                        return true;
                    }
                    boolean allowed = false;
                    for (String allowedHost : webEngine.allowedHosts) {
                        // Matching is exact, or on a suffix that starts with a dot, and it is
                        // case-sensitive, so a host written Sub.H does not match an allowed h.
                        if (host.equals(allowedHost) || host.endsWith("." + allowedHost)) {
                            allowed = true;
                            break;
                        }
                    }

                    if (!allowed) {
                        return true;
                    }
                }
                WebViewClient webViewClient = webEngine.forwardedClient;
                // forwardedClient gets the first say. If it returns true, nothing below runs and the
                // URL counts as handled.
                if (webViewClient == null || !webViewClient.shouldOverrideUrlLoading(view, url)) {
                    // Parsed again so this path also works when no allow list was set and the URL
                    // was never parsed above.
                    Uri uri = Uri.parse(url);
                    String scheme = uri.getScheme();
                    Intent intent = null;
                    // A null scheme, as for a relative URL, leaves intent null, so the URL is
                    // loaded in the view.
                    if (scheme != null) {
                        // Schemes are matched exactly and in lower case. Some schemes get SENDTO,
                        // a few of them pinned to a fixed package. tel gets DIAL, and geo, market,
                        // android-app and intent get VIEW. In every case the whole URI becomes the
                        // Intent data as is.
                        switch (scheme) {
                            case "fb-messenger":
                                intent = new Intent("android.intent.action.SENDTO", uri);
                                intent.setPackage("com.facebook.orca");
                                break;
                            case "intent":
                                intent = new Intent("android.intent.action.VIEW", uri);
                                break;
                            case "mailto":
                                intent = new Intent("android.intent.action.SENDTO", uri);
                                break;
                            case "market":
                                intent = new Intent("android.intent.action.VIEW", uri);
                                break;
                            case "tg":
                                intent = new Intent("android.intent.action.SENDTO", uri);
                                intent.setPackage("org.telegram.messenger");
                                break;
                            case "geo":
                                intent = new Intent("android.intent.action.VIEW", uri);
                                break;
                            case "sms":
                                intent = new Intent("android.intent.action.SENDTO", uri);
                                break;
                            case "tel":
                                intent = new Intent("android.intent.action.DIAL", uri);
                                break;
                            case "skype":
                                intent = new Intent("android.intent.action.SENDTO", uri);
                                intent.setPackage("com.skype.raider");
                                break;
                            case "android-app":
                                intent = new Intent("android.intent.action.VIEW", uri);
                                break;
                            case "whatsapp":
                                intent = new Intent("android.intent.action.SENDTO", uri);
                                intent.setPackage("com.whatsapp");
                                break;
                        }
                    }

                    // Only a scheme from the table reaches this point. Any other scheme, such as
                    // https, goes to loadUrl instead.
                    if (intent != null) {
                        // startActivity needs FLAG_ACTIVITY_NEW_TASK when the context is not an
                        // Activity, which is the fallback below.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            // The live Activity in activityReference is preferred. When it is unset
                            // or its referent is cleared, the engine's own context is used instead.
                            if (webEngine.activityReference != null) {
                                if (webEngine.activityReference.get() != null) {
                                    webEngine.activityReference.get().startActivity(intent);
                                    wasHandled = true;
                                } else {
                                    webEngine.getContext().startActivity(intent);
                                    wasHandled = true;
                                }
                            } else {
                                webEngine.getContext().startActivity(intent);
                                wasHandled = true;
                            }
                        } catch (ActivityNotFoundException ex) {
                            // When no app takes the Intent, the URL still counts as handled, so
                            // the view does not load it either.
                            wasHandled = true;
                        }
                    } else {
                        // The view loads the URL itself through loadUrl, and true is returned so
                        // the framework does not also start the same navigation.
                        view.loadUrl(url);
                        wasHandled = true;
                    }
                } else {
                    // forwardedClient returned true, so the navigation belongs to it and nothing
                    // else runs.
                    wasHandled = true;
                }
                return wasHandled;
            case 1:
                AdWebViewHost adWebViewHost = (AdWebViewHost) this.target;
                // URLs under the host's base URL return false and load normally in the ad view.
                // Every other URL ends up handled, whether or not a branch below acts on it.
                if (!url.startsWith(adWebViewHost.getBaseUrl())) {
                    // noAdLoaded reports failure with codes 3 and 3. scriptLoadFailed below does
                    // the same with codes 1 and 0. Both then collapse the view.
                    if (url.startsWith("gmsg://noAdLoaded")) {
                        RemoteAdListener remoteAdListener = adWebViewHost.adListener;
                        if (remoteAdListener != null) {
                            try {
                                remoteAdListener.onAdFailedToLoadWithError(RemoteAdError.create(3, null, null));
                            } catch (RemoteException exception) {
                                SdkLogger.error("#007 Could not call remote method.", exception);
                            }
                        }

                        RemoteAdListener remoteAdListener2 = adWebViewHost.adListener;
                        if (remoteAdListener2 != null) {
                            try {
                                remoteAdListener2.onAdFailedToLoad(3);
                            } catch (RemoteException exception2) {
                                SdkLogger.error("#007 Could not call remote method.", exception2);
                            }
                        }

                        // The height is set after the listener calls, even when adListener is null
                        // or both calls threw.
                        adWebViewHost.updateHeight(0);
                    } else if (url.startsWith("gmsg://scriptLoadFailed")) {
                        RemoteAdListener remoteAdListener = adWebViewHost.adListener;
                        if (remoteAdListener != null) {
                            try {
                                remoteAdListener.onAdFailedToLoadWithError(RemoteAdError.create(1, null, null));
                            } catch (RemoteException exception4) {
                                SdkLogger.error("#007 Could not call remote method.", exception4);
                            }
                        }

                        RemoteAdListener remoteAdListener2 = adWebViewHost.adListener;
                        if (remoteAdListener2 != null) {
                            try {
                                remoteAdListener2.onAdFailedToLoad(0);
                            } catch (RemoteException exception) {
                                SdkLogger.error("#007 Could not call remote method.", exception);
                            }
                        }

                        adWebViewHost.updateHeight(0);
                    } else {
                        String param;
                        if (url.startsWith("gmsg://adResized")) {
                            RemoteAdListener remoteAdListener = adWebViewHost.adListener;
                            if (remoteAdListener != null) {
                                try {
                                    remoteAdListener.onAdResized();
                                } catch (RemoteException exception6) {
                                    SdkLogger.error("#007 Could not call remote method.", exception6);
                                }
                            }

                            param = Uri.parse(url).getQueryParameter("height");
                            int height = 0;
                            if (!TextUtils.isEmpty(param)) {
                                try {
                                    height = SdkGlobals.instance.displayUtils.dpToPixels(adWebViewHost.context, Integer.parseInt(param));
                                } catch (NumberFormatException ignored) {
                                }
                            }

                            // Runs even when parsing failed, so a bad height value collapses the
                            // view to 0.
                            adWebViewHost.updateHeight(height);
                        } else if (!url.startsWith("gmsg://")) {
                            RemoteAdListener remoteAdListener = adWebViewHost.adListener;
                            if (remoteAdListener != null) {
                                try {
                                    remoteAdListener.onAdClicked();
                                    // Shares the try with onAdClicked, so a RemoteException from
                                    // the click call skips this call.
                                    adWebViewHost.adListener.onAdLeftApplication();
                                } catch (RemoteException exception) {
                                    SdkLogger.error("#007 Could not call remote method.", exception);
                                }
                            }

                            // Without urlProcessor, the raw URL is opened unchanged.
                            if (adWebViewHost.urlProcessor != null) {
                                Uri urlParsed2 = Uri.parse(url);
                                try {
                                    // If processing throws AdDataProcessingException, the
                                    // unprocessed URI is opened instead.
                                    urlParsed2 = adWebViewHost.urlProcessor.process(urlParsed2, adWebViewHost.context, null, null);
                                } catch (AdDataProcessingException exception) {
                                    SdkLogger.warn("Unable to process ad data", exception);
                                }

                                // param is reused here to hold the URL to open, which is either
                                // the processed or the unprocessed URI.
                                param = urlParsed2.toString();
                            } else {
                                param = url;
                            }

                            Context context = adWebViewHost.context;
                            // The Intent carries only an action and data, so the system picks
                            // which app opens the link.
                            Intent shareIntent = new Intent("android.intent.action.VIEW");
                            shareIntent.setData(Uri.parse(param));
                            // startActivity needs FLAG_ACTIVITY_NEW_TASK when the context is not an
                            // Activity.
                            if (!(context instanceof Activity)) {
                                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            try {
                                context.startActivity(shareIntent);
                            } catch (ActivityNotFoundException ex) {
                                // No app opens the link; the click stays handled.
                            }
                        }
                    }

                    wasHandled = true;
                }

                return wasHandled;
            case 2:
            default:
                return super.shouldOverrideUrlLoading(view, url);
            case 3:
                ConsentDialogHost consentDialogHost = (ConsentDialogHost) this.target;
                if (url != null && url.startsWith("consent://")) {
                    consentDialogHost.consentHost.handleUrl(url);
                    wasHandled = true;
                }

                return wasHandled;
        }
    }
}
