// Stand-in for the User Messaging Platform (UMP, not served): the consent information object under
// the shrunk name GoogleMobileAdsConsentManager uses. a.b holds the stored "consent_status"; b is
// the request helper (P0.l_2) whose update stores it; c is the form manager; d guards f (an update
// has been requested), e guards g (a retry is running); h holds the last request parameters;
// a() is the privacy options requirement status, b() tells whether an update was requested.
// No network: an update stores NOT_REQUIRED (1) and privacy options are NOT_REQUIRED, unless a
// test sets otherwise with setConsentStatus / setPrivacyOptionsRequirementStatus.
package k2;

import android.content.SharedPreferences;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus;
import com.google.android.ump.ConsentRequestParameters;

import java.util.concurrent.Executor;

public final class a0_2 implements ConsentInformation {
    private static volatile int consentStatus = 1;
    private static volatile PrivacyOptionsRequirementStatus privacyOptionsRequirementStatus = PrivacyOptionsRequirementStatus.NOT_REQUIRED;

    public final Store a;
    public final P0.l_2 b;
    public final n_2 c;
    public final Object d = new Object();
    public final Object e = new Object();
    public boolean f;
    public boolean g;
    public ConsentRequestParameters h;

    public static final class Store {
        public final SharedPreferences b;

        Store(SharedPreferences preferences) {
            this.b = preferences;
        }
    }

    a0_2(SharedPreferences preferences, Executor executor, n_2 formManager) {
        this.a = new Store(preferences);
        this.b = new P0.l_2(this, executor);
        this.c = formManager;
    }

    /** For tests: the consent status the next update stores (2 is REQUIRED, 3 OBTAINED). */
    public static void setConsentStatus(int status) {
        consentStatus = status;
    }

    /** For tests: the privacy options requirement status, NOT_REQUIRED until set. */
    public static void setPrivacyOptionsRequirementStatus(PrivacyOptionsRequirementStatus status) {
        privacyOptionsRequirementStatus = status;
    }

    public PrivacyOptionsRequirementStatus a() {
        return privacyOptionsRequirementStatus;
    }

    public boolean b() {
        synchronized (this.d) {
            return this.f;
        }
    }

    /** Stores the answer of a consent information update. */
    public void storeUpdate() {
        this.a.b.edit().putInt("consent_status", consentStatus).apply();
    }
}
