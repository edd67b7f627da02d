/*
 * Returns the consent state to its defaults between tests: it sets both consent statuses to
 * NOT_REQUIRED and then, by reflection, sets the static instance fields of
 * GoogleMobileAdsConsentManager and ConsentSdkGraph to null. The next getInstance call therefore
 * builds a new object for the next test's Application.
 */
package com.quanoro.application.ads;

import java.lang.reflect.Field;

import com.google.android.gms.internal.consent_sdk.ConsentInformationImpl;
import com.google.android.gms.internal.consent_sdk.ConsentSdkGraph;
import com.google.android.ump.ConsentInformation;

/** Drops the process-wide consent singletons (the manager and the UMP stand-in's graph) and the
 * stand-in's test state, so the next test's Application starts afresh. */
public final class ConsentReset {
    private ConsentReset() {
    }

    public static void reset() {
        ConsentInformationImpl.setConsentStatus(ConsentInformation.ConsentStatus.NOT_REQUIRED);
        ConsentInformationImpl.setPrivacyOptionsRequirementStatus(ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED);
        try {
            Field manager = GoogleMobileAdsConsentManager.class.getDeclaredField("instance");
            manager.setAccessible(true);
            // The field is static, so the target object passed is null.
            manager.set(null, null);
            Field graph = ConsentSdkGraph.class.getDeclaredField("instance");
            graph.setAccessible(true);
            graph.set(null, null);
        } catch (ReflectiveOperationException e) {
            // If a field is renamed or missing, the run fails loudly instead of carrying stale
            // singletons into the next test.
            throw new AssertionError(e);
        }
    }
}
