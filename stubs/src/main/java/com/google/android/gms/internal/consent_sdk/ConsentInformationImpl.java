// Stand-in for the User Messaging Platform (UMP, not served): the consent information object
// behind ConsentInformation. store.preferences holds the stored "consent_status"; requestHelper is
// the request helper whose update stores it; formManager is the form manager; updateLock guards
// consentInfoUpdateCalled, retryLock guards retryRequestInProgress; requestParameters holds the
// last request parameters. getPrivacyOptionsRequirementStatus() is the privacy options requirement
// status, hasConsentInfoUpdateBeenCalled() tells whether an update was requested.
// No network: an update stores NOT_REQUIRED (1) and privacy options are NOT_REQUIRED, unless a
// test sets otherwise with setConsentStatus / setPrivacyOptionsRequirementStatus.
package com.google.android.gms.internal.consent_sdk;

import android.content.SharedPreferences;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentInformation.ConsentStatus;
import com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus;
import com.google.android.ump.ConsentRequestParameters;

import java.util.concurrent.Executor;

public final class ConsentInformationImpl implements ConsentInformation {
    private static volatile int consentStatus = ConsentStatus.NOT_REQUIRED;
    private static volatile PrivacyOptionsRequirementStatus privacyOptionsRequirementStatus =
            PrivacyOptionsRequirementStatus.NOT_REQUIRED;

    public final Store store;
    public final ConsentInfoRequestHelper requestHelper;
    public final ConsentFormManager formManager;
    public final Object updateLock = new Object();
    public final Object retryLock = new Object();
    public boolean consentInfoUpdateCalled;
    public boolean retryRequestInProgress;
    public ConsentRequestParameters requestParameters;

    public static final class Store {
        public final SharedPreferences preferences;

        Store(SharedPreferences preferences) {
            this.preferences = preferences;
        }
    }

    ConsentInformationImpl(SharedPreferences preferences, Executor executor, ConsentFormManager formManager) {
        this.store = new Store(preferences);
        this.requestHelper = new ConsentInfoRequestHelper(this, executor);
        this.formManager = formManager;
    }

    /** For tests: the consent status the next update stores (a ConsentStatus value). */
    public static void setConsentStatus(int status) {
        consentStatus = status;
    }

    /** For tests: the privacy options requirement status, NOT_REQUIRED until set. */
    public static void setPrivacyOptionsRequirementStatus(PrivacyOptionsRequirementStatus status) {
        privacyOptionsRequirementStatus = status;
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return privacyOptionsRequirementStatus;
    }

    public boolean hasConsentInfoUpdateBeenCalled() {
        synchronized (this.updateLock) {
            return this.consentInfoUpdateCalled;
        }
    }

    /** Stores the answer of a consent information update. */
    public void storeUpdate() {
        this.store.preferences.edit().putInt("consent_status", consentStatus).apply();
    }
}
