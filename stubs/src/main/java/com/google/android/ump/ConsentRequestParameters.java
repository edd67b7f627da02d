// Stand-in for the User Messaging Platform (UMP, not served): ConsentRequestParameters, the
// parameters of a consent information update: the under-age tag, the AdMob app id and the debug
// settings.
package com.google.android.ump;

public final class ConsentRequestParameters {
    public boolean tagForUnderAgeOfConsent;
    public String adMobAppId;
    public Object consentDebugSettings;
}
