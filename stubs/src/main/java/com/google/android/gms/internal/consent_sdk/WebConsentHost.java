// Stand-in for the User Messaging Platform (UMP, not served): the bridge of the consent form's web
// view (MultiplexWebViewClient kind 3). callbackHolder holds the pending load callback; handleUrl
// gets the form's consent:// messages. The stand-in runs no consent form, so no message is acted
// on.
package com.google.android.gms.internal.consent_sdk;

public final class WebConsentHost {
    public final CallbackHolder callbackHolder = new CallbackHolder();

    public void handleUrl(String url) {
    }
}
