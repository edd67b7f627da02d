// Stand-in for the User Messaging Platform (UMP, not served): the holder of the consent form's web
// view, under the invented name MultiplexWebViewClient uses (kind 3): consentHost gets its
// messages, wallLoaded is set once its page has loaded. The stand-in shows no consent form.
package consent;

import client.WebConsentHost;

public final class ConsentDialogHost {
    public final WebConsentHost consentHost;
    public boolean wallLoaded;

    public ConsentDialogHost(WebConsentHost consentHost) {
        this.consentHost = consentHost;
    }
}
