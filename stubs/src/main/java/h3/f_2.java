// Stand-in for the User Messaging Platform (UMP, not served): the consent request parameters
// (ConsentRequestParameters) under the shrunk name GoogleMobileAdsConsentManager uses: a the
// under-age tag, b the app id, c the debug settings.
package h3;

public final class f_2 {
    public boolean a;
    public String b;
    public Object c;
}
