// Stand-in for the User Messaging Platform (UMP, not served): the bridge of the consent form's web
// view, under the invented name MultiplexWebViewClient uses (kind 3). callbackHolder holds the
// pending load callback; handleUrl gets the form's consent:// messages. The stand-in runs no
// consent form, so no message is acted on.
package client;

import consent.CallbackHolder;

public final class WebConsentHost {
    public final CallbackHolder callbackHolder = new CallbackHolder();

    public void handleUrl(String url) {
    }
}
