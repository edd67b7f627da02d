// Stand-in for the User Messaging Platform (UMP, not served): the holder of the consent form's web
// view (MultiplexWebViewClient kind 3): consentHost gets its messages, wallLoaded is set once its
// page has loaded. The stand-in shows no consent form.
package com.google.android.gms.internal.consent_sdk;

public final class ConsentDialogHost {
    public final WebConsentHost consentHost;
    public boolean wallLoaded;

    public ConsentDialogHost(WebConsentHost consentHost) {
        this.consentHost = consentHost;
    }
}
