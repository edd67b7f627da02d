// Stand-in for the User Messaging Platform (UMP, not served): the task that requests a consent
// information update through the request helper (ConsentInfoRequestHelper).
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

public final class ConsentInfoUpdateTask implements Runnable {
    private final ConsentInfoRequestHelper requestHelper;
    private final Activity activity;
    private final ConsentRequestParameters params;
    private final ConsentInformation.OnConsentInfoUpdateSuccessListener successListener;
    private final ConsentInformation.OnConsentInfoUpdateFailureListener failureListener;

    public ConsentInfoUpdateTask(ConsentInfoRequestHelper requestHelper, Activity activity,
            ConsentRequestParameters params,
            ConsentInformation.OnConsentInfoUpdateSuccessListener successListener,
            ConsentInformation.OnConsentInfoUpdateFailureListener failureListener, int kind, int unused) {
        this.requestHelper = requestHelper;
        this.activity = activity;
        this.params = params;
        this.successListener = successListener;
        this.failureListener = failureListener;
    }

    @Override
    public void run() {
        this.requestHelper.requestConsentInfoUpdate(this.activity, this.params, this.successListener,
                this.failureListener);
    }
}
