// Stand-in for the User Messaging Platform (UMP, not served): a consent form's configuration under
// the shrunk name GoogleMobileAdsConsentManager uses. The stand-in never has one.
package k2;

public final class o_2 {
}
