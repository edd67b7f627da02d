// Stand-in for the User Messaging Platform (UMP, not served): the consent information request
// helper; executor is the executor its requests (ConsentInfoUpdateTask) run on. No network: an
// update always succeeds and stores the stand-in's consent status in the consent information
// (ConsentInformationImpl).
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

import java.util.concurrent.Executor;

public final class ConsentInfoRequestHelper {
    public final Executor executor;
    private final ConsentInformationImpl info;

    public ConsentInfoRequestHelper(ConsentInformationImpl info, Executor executor) {
        this.info = info;
        this.executor = executor;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            ConsentInformation.OnConsentInfoUpdateSuccessListener successListener,
            ConsentInformation.OnConsentInfoUpdateFailureListener failureListener) {
        this.info.storeUpdate();
        successListener.onConsentInfoUpdateSuccess();
    }
}
