package com.quanoro.application.ads;

import O.ConsentInfoRunnable;

import P0.l_2;

import Y0.ConsentUpdateRunnable;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.quanoro.application.activity.ConsentResultListener;

import g.ConsentFailureRunnable;
import g.FormLoadRunnable;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;

import i4.FormLoadFailureListener;

import java.util.concurrent.Executor;

import k2.D_2;
import k2.W_2;
import k2.Z_2;
import k2.a0_2;
import k2.c_2;
import k2.i_2;
import k2.m_2;
import k2.n_2;
import k2.o_2;

/**
 * Process-wide consent helper, obtained through Companion.getInstance. A stored "consent_status"
 * of 1 or 3 allows ad requests; any other value, including the default 0, does not.
 */
public final class GoogleMobileAdsConsentManager {

    /**
     * Volatile so the unlocked read in getInstance never sees a half-built object published by
     * another thread.
     */
    private static volatile GoogleMobileAdsConsentManager instance;

    public static final Companion Companion = new Companion();

    private final ConsentInformation consentInformation;

    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete(FormError error);
    }

    /**
     * Only the context from the first getInstance call reaches here; contexts passed on later
     * calls are ignored.
     */
    private GoogleMobileAdsConsentManager(Context context) {
        consentInformation = (a0_2) ((W_2) c_2.e(context).l).a_3();
    }

    // Called when the consent information failed to update.
    public static void onConsentInfoUpdateFailure(
            OnConsentGatheringCompleteListener onConsentGatheringCompleteListener, FormError error) {
        onConsentGatheringCompleteListener.consentGatheringComplete(error);
    }

    // Called when the consent form was dismissed.
    public static void onConsentFormDismissed(
            OnConsentGatheringCompleteListener onConsentGatheringCompleteListener, FormError error) {
        onConsentGatheringCompleteListener.consentGatheringComplete(error);
    }

    // Called when the consent information was updated; shows the consent form when consent is still needed.
    public static void onConsentInfoUpdateSuccess(
            Activity activity, OnConsentGatheringCompleteListener onConsentGatheringCompleteListener) {
        ConsentResultListener dismissedListener = new ConsentResultListener(2, onConsentGatheringCompleteListener);
        a0_2 info = (a0_2) ((W_2) c_2.e(activity).l).a_3();
        // Stays 0 when info.b() is false, so the form path below is taken.
        int consentStatus = 0;
        if (info.b()) {
            consentStatus = info.a.b.getInt("consent_status", 0);
        }
        // Status 1 or 3 completes at once with a null error and shows no form.
        if (consentStatus != 1 && consentStatus != 3) {
            n_2 formManager = (n_2) ((W_2) c_2.e(activity).f).a_3();
            D_2.a();
            m_2 formLoader = new m_2(activity, dismissedListener);
            FormLoadFailureListener failureListener = new FormLoadFailureListener(27, dismissedListener);
            D_2.a();
            o_2 form = (o_2) formManager.c.get();
            // With no form held, the failure listener is told and nothing is thrown.
            if (form == null) {
                failureListener.s(new Z_2(3, "No available form can be built.").a());
            } else {
                m_2 builder = (m_2) formManager.a.a_3();
                builder.C = form;
                ((i_2) ((W_2) builder.b().F).a_3()).b(formLoader, failureListener);
            }
        } else {
            dismissedListener.onConsentFormDismissed(null);
        }
    }

    /**
     * Returns at once. The outcome reaches the listener later, through the two adapters, from the
     * requestHelper.E executor.
     */
    public final void gatherConsent(
            @NonNull Activity activity,
            @NonNull OnConsentGatheringCompleteListener onConsentGatheringCompleteListener) {
        ConsentRequestParameters params = new ConsentRequestParameters();

        params.tagForUnderAgeOfConsent = false;
        params.adMobAppId = null;
        params.consentDebugSettings = null;

        ConsentInformation.OnConsentInfoUpdateSuccessListener consentInfoUpdateSuccessListener =
                () -> onConsentInfoUpdateSuccess(activity, onConsentGatheringCompleteListener);

        ConsentInformation.OnConsentInfoUpdateFailureListener consentInfoUpdateFailureListener =
                error -> onConsentInfoUpdateFailure(onConsentGatheringCompleteListener, error);

        a0_2 info = (a0_2) consentInformation;
        // info.f is written under info.d before the request is queued.
        synchronized (info.d) {
            info.f = true;
        }
        // Kept on info so the retry in showPrivacyOptionsForm sends the same parameters.
        info.h = params;
        l_2 requestHelper = info.b;
        ConsentInfoRunnable request = new ConsentInfoRunnable(requestHelper, activity, params,
                consentInfoUpdateSuccessListener, consentInfoUpdateFailureListener, 3, 0);
        ((Executor) requestHelper.E).execute(request);
    }

    public final boolean getCanRequestAds() {
        a0_2 info = (a0_2) consentInformation;
        int consentStatus;
        // False whenever info.b() is false, whatever status is stored.
        if (!info.b()) {
            consentStatus = 0;
        } else {
            consentStatus = info.a.b.getInt("consent_status", 0);
        }
        // Status values that allow ad requests.
        return consentStatus == 1 || consentStatus == 3;
    }

    public final boolean isPrivacyOptionsRequired() {
        // True only for REQUIRED. NOT_REQUIRED and any other value give false.
        return ((a0_2) consentInformation).a() == PrivacyOptionsRequirementStatus.REQUIRED;
    }

    /**
     * Every path except the form display posts a k2.l_2 to D_2.a with its own code. It is 0 when
     * info is null and 1 when no privacy form exists and status is not NOT_REQUIRED. It is 2 for
     * NOT_REQUIRED and 3 when formManager.d holds no form.
     */
    public final void showPrivacyOptionsForm(
            @NonNull Activity activity,
            @NonNull ConsentForm.OnConsentFormDismissedListener onConsentFormDismissedListener) {
        n_2 formManager = (n_2) ((W_2) c_2.e(activity).f).a_3();
        D_2.a();
        a0_2 info = (a0_2) ((W_2) c_2.e(activity).l).a_3();
        if (info == null) {
            D_2.a.post(new k2.l_2(onConsentFormDismissedListener, 0));
        } else {
            Object privacyOptionsForm = info.c.c.get();
            PrivacyOptionsRequirementStatus notRequired = PrivacyOptionsRequirementStatus.NOT_REQUIRED;
            // NOT_REQUIRED takes precedence even when a privacy form exists.
            if (privacyOptionsForm != null || info.a() == notRequired) {
                if (info.a() == notRequired) {
                    D_2.a.post(new k2.l_2(onConsentFormDismissedListener, 2));
                } else {
                    i_2 form = (i_2) formManager.d.get();
                    if (form == null) {
                        D_2.a.post(new k2.l_2(onConsentFormDismissedListener, 3));
                    } else {
                        // The form gets the activity before the FormLoadRunnable is queued on
                        // formManager.b.
                        form.a(activity, onConsentFormDismissedListener);
                        FormLoadRunnable formLoad = new FormLoadRunnable(21, formManager);
                        formManager.b.execute(formLoad);
                    }
                }
            } else {
                // This listener is notified before any retry starts. The retry reports through
                // ConsentUpdateRunnable and ConsentFailureRunnable, not through this listener.
                D_2.a.post(new k2.l_2(onConsentFormDismissedListener, 1));
                // Retry the consent info update once if it had been requested before.
                if (info.b()) {
                    boolean retryInProgress;
                    // info.g is only read and written under info.e; while it is true no second
                    // retry is queued.
                    synchronized (info.e) {
                        retryInProgress = info.g;
                    }
                    if (!retryInProgress) {
                        synchronized (info.e) {
                            info.g = true;
                        }
                        ConsentRequestParameters params = info.h;
                        ConsentUpdateRunnable successListener = new ConsentUpdateRunnable(24, info);
                        ConsentFailureRunnable failureListener = new ConsentFailureRunnable(22, info);
                        l_2 requestHelper = info.b;
                        ConsentInfoRunnable request = new ConsentInfoRunnable(requestHelper, activity, params,
                                successListener, failureListener, 3, 0);
                        ((Executor) requestHelper.E).execute(request);
                        // Skips the warning below once a retry is queued.
                        return;
                    }
                }
                // Reached when info.b() is false or a retry is already in progress. Both flags are
                // read again only for the log.
                boolean updateCalled = info.b();
                boolean retryInProgress;
                synchronized (info.e) {
                    retryInProgress = info.g;
                }
                Log.w("UserMessagingPlatform",
                        "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + updateCalled
                        + ", retryRequestIsInProgress=" + retryInProgress);
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Double-checked locking: the fast path reads the volatile field without the lock. The
         * second check under the lock stops two threads from each building an instance.
         */
        public final GoogleMobileAdsConsentManager getInstance(@NonNull Context context) {
            GoogleMobileAdsConsentManager tempInstance = instance;
            if (tempInstance != null) {
                return tempInstance;
            }
            synchronized (this) {
                GoogleMobileAdsConsentManager currentInstance = instance;
                if (currentInstance != null) {
                    return currentInstance;
                }
                currentInstance = new GoogleMobileAdsConsentManager(context);
                instance = currentInstance;
                return currentInstance;
            }
        }
    }
}
