// Stand-in for the User Messaging Platform (UMP, not served): ConsentInformation, with its consent
// status values, its privacy options requirement status and the two listeners of a consent
// information update. The object behind it is
// com.google.android.gms.internal.consent_sdk.ConsentInformationImpl.
package com.google.android.ump;

public interface ConsentInformation {
    @interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    /**
     * This enum lacks the library's UNKNOWN value, so its ordinals differ from the library's.
     */
    enum PrivacyOptionsRequirementStatus {
        REQUIRED,
        NOT_REQUIRED
    }

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
