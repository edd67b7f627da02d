// Stand-in for the User Messaging Platform (UMP, not served): the consent information
// (ConsentInformation) under the shrunk name GoogleMobileAdsConsentManager uses, with the two
// listeners of a consent information update. The object behind it is k2.a0_2.
package h3;

import com.google.android.ump.FormError;

public interface e_2 {
    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
