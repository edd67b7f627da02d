// Stand-in for the User Messaging Platform (UMP, not served): the success listener of a retried
// consent information update; it ends the retry (info.retryRequestInProgress false under
// info.retryLock).
package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.ConsentInformation;

public final class RetrySuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    private final ConsentInformationImpl info;

    public RetrySuccessListener(int kind, ConsentInformationImpl info) {
        this.info = info;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        synchronized (this.info.retryLock) {
            this.info.retryRequestInProgress = false;
        }
    }
}
