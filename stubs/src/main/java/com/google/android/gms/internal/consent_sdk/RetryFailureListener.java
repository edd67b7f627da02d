// Stand-in for the User Messaging Platform (UMP, not served): the failure listener of a retried
// consent information update; it ends the retry (info.retryRequestInProgress false under
// info.retryLock).
package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class RetryFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    private final ConsentInformationImpl info;

    public RetryFailureListener(int kind, ConsentInformationImpl info) {
        this.info = info;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        synchronized (this.info.retryLock) {
            this.info.retryRequestInProgress = false;
        }
    }
}
