// Stand-in for the User Messaging Platform (UMP, not served): the privacy options requirement
// status (ConsentInformation.PrivacyOptionsRequirementStatus) under the shrunk name
// GoogleMobileAdsConsentManager uses.
package h3;

public enum d_2 {
    REQUIRED,
    NOT_REQUIRED
}
