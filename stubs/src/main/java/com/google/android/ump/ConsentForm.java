// Stand-in for the User Messaging Platform (UMP, not served): ConsentForm's dismissed listener
// (ConsentForm.OnConsentFormDismissedListener); onConsentFormDismissed(error) gets null or the
// FormError.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
