package com.quanoro.application.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.quanoro.application.activity.ConsentResultListener;

import com.google.android.gms.internal.consent_sdk.ConsentFormBuilder;
import com.google.android.gms.internal.consent_sdk.ConsentFormConfiguration;
import com.google.android.gms.internal.consent_sdk.ConsentFormImpl;
import com.google.android.gms.internal.consent_sdk.ConsentFormManager;
import com.google.android.gms.internal.consent_sdk.ConsentInfoRequestHelper;
import com.google.android.gms.internal.consent_sdk.ConsentInfoUpdateTask;
import com.google.android.gms.internal.consent_sdk.ConsentInformationImpl;
import com.google.android.gms.internal.consent_sdk.ConsentSdkError;
import com.google.android.gms.internal.consent_sdk.ConsentSdkGraph;
import com.google.android.gms.internal.consent_sdk.FormLoadFailureListener;
import com.google.android.gms.internal.consent_sdk.MainThread;
import com.google.android.gms.internal.consent_sdk.PrivacyOptionsFormErrorTask;
import com.google.android.gms.internal.consent_sdk.PrivacyOptionsFormLoadTask;
import com.google.android.gms.internal.consent_sdk.RetryFailureListener;
import com.google.android.gms.internal.consent_sdk.RetrySuccessListener;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentInformation.ConsentStatus;
import com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;

/**
 * Process-wide consent helper, obtained through Companion.getInstance. A stored "consent_status"
 * of NOT_REQUIRED or OBTAINED allows ad requests; any other value, including the default UNKNOWN,
 * does not.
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
        consentInformation = (ConsentInformationImpl) ConsentSdkGraph.getInstance(context).consentInformationProvider.get();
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
        ConsentInformationImpl info = (ConsentInformationImpl) ConsentSdkGraph.getInstance(activity).consentInformationProvider.get();
        // Stays UNKNOWN when info.hasConsentInfoUpdateBeenCalled() is false, so the form path below
        // is taken.
        int consentStatus = ConsentStatus.UNKNOWN;
        if (info.hasConsentInfoUpdateBeenCalled()) {
            consentStatus = info.store.preferences.getInt("consent_status", ConsentStatus.UNKNOWN);
        }
        // NOT_REQUIRED or OBTAINED completes at once with a null error and shows no form.
        if (consentStatus != ConsentStatus.NOT_REQUIRED && consentStatus != ConsentStatus.OBTAINED) {
            ConsentFormManager formManager = (ConsentFormManager) ConsentSdkGraph.getInstance(activity).formManagerProvider.get();
            MainThread.ensureMainThread();
            ConsentFormBuilder formLoader = new ConsentFormBuilder(activity, dismissedListener);
            FormLoadFailureListener failureListener = new FormLoadFailureListener(27, dismissedListener);
            MainThread.ensureMainThread();
            ConsentFormConfiguration form = formManager.formConfiguration.get();
            // With no form held, the failure listener is told and nothing is thrown.
            if (form == null) {
                failureListener.onConsentFormLoadFailure(new ConsentSdkError(FormError.ErrorCode.INVALID_OPERATION, "No available form can be built.").toFormError());
            } else {
                ConsentFormBuilder builder = (ConsentFormBuilder) formManager.formBuilderProvider.get();
                builder.configuration = form;
                ((ConsentFormImpl) builder.build().formProvider.get()).load(formLoader, failureListener);
            }
        } else {
            dismissedListener.onConsentFormDismissed(null);
        }
    }

    /**
     * Returns at once. The outcome reaches the listener later, through the two adapters, from the
     * requestHelper.executor.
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

        ConsentInformationImpl info = (ConsentInformationImpl) consentInformation;
        // info.consentInfoUpdateCalled is written under info.updateLock before the request is queued.
        synchronized (info.updateLock) {
            info.consentInfoUpdateCalled = true;
        }
        // Kept on info so the retry in showPrivacyOptionsForm sends the same parameters.
        info.requestParameters = params;
        ConsentInfoRequestHelper requestHelper = info.requestHelper;
        ConsentInfoUpdateTask request = new ConsentInfoUpdateTask(requestHelper, activity, params,
                consentInfoUpdateSuccessListener, consentInfoUpdateFailureListener, 3, 0);
        requestHelper.executor.execute(request);
    }

    public final boolean getCanRequestAds() {
        ConsentInformationImpl info = (ConsentInformationImpl) consentInformation;
        int consentStatus;
        // False whenever info.hasConsentInfoUpdateBeenCalled() is false, whatever status is stored.
        if (!info.hasConsentInfoUpdateBeenCalled()) {
            consentStatus = ConsentStatus.UNKNOWN;
        } else {
            consentStatus = info.store.preferences.getInt("consent_status", ConsentStatus.UNKNOWN);
        }
        // Status values that allow ad requests.
        return consentStatus == ConsentStatus.NOT_REQUIRED || consentStatus == ConsentStatus.OBTAINED;
    }

    public final boolean isPrivacyOptionsRequired() {
        // True only for REQUIRED. NOT_REQUIRED and any other value give false.
        return ((ConsentInformationImpl) consentInformation).getPrivacyOptionsRequirementStatus() == PrivacyOptionsRequirementStatus.REQUIRED;
    }

    /**
     * Every path except the form display posts a PrivacyOptionsFormErrorTask to MainThread.handler
     * with its own code. It is 0 when info is null and 1 when no privacy form exists and status is
     * not NOT_REQUIRED. It is 2 for NOT_REQUIRED and 3 when formManager.privacyOptionsForm holds no
     * form.
     */
    public final void showPrivacyOptionsForm(
            @NonNull Activity activity,
            @NonNull ConsentForm.OnConsentFormDismissedListener onConsentFormDismissedListener) {
        ConsentFormManager formManager = (ConsentFormManager) ConsentSdkGraph.getInstance(activity).formManagerProvider.get();
        MainThread.ensureMainThread();
        ConsentInformationImpl info = (ConsentInformationImpl) ConsentSdkGraph.getInstance(activity).consentInformationProvider.get();
        if (info == null) {
            MainThread.handler.post(new PrivacyOptionsFormErrorTask(onConsentFormDismissedListener, 0));
        } else {
            Object privacyOptionsForm = info.formManager.formConfiguration.get();
            PrivacyOptionsRequirementStatus notRequired = PrivacyOptionsRequirementStatus.NOT_REQUIRED;
            // NOT_REQUIRED takes precedence even when a privacy form exists.
            if (privacyOptionsForm != null || info.getPrivacyOptionsRequirementStatus() == notRequired) {
                if (info.getPrivacyOptionsRequirementStatus() == notRequired) {
                    MainThread.handler.post(new PrivacyOptionsFormErrorTask(onConsentFormDismissedListener, 2));
                } else {
                    ConsentFormImpl form = formManager.privacyOptionsForm.get();
                    if (form == null) {
                        MainThread.handler.post(new PrivacyOptionsFormErrorTask(onConsentFormDismissedListener, 3));
                    } else {
                        // The form gets the activity before the PrivacyOptionsFormLoadTask is queued
                        // on formManager.executor.
                        form.show(activity, onConsentFormDismissedListener);
                        PrivacyOptionsFormLoadTask formLoad = new PrivacyOptionsFormLoadTask(21, formManager);
                        formManager.executor.execute(formLoad);
                    }
                }
            } else {
                // This listener is notified before any retry starts. The retry reports through
                // RetrySuccessListener and RetryFailureListener, not through this listener.
                MainThread.handler.post(new PrivacyOptionsFormErrorTask(onConsentFormDismissedListener, 1));
                // Retry the consent info update once if it had been requested before.
                if (info.hasConsentInfoUpdateBeenCalled()) {
                    boolean retryInProgress;
                    // info.retryRequestInProgress is only read and written under info.retryLock;
                    // while it is true no second retry is queued.
                    synchronized (info.retryLock) {
                        retryInProgress = info.retryRequestInProgress;
                    }
                    if (!retryInProgress) {
                        synchronized (info.retryLock) {
                            info.retryRequestInProgress = true;
                        }
                        ConsentRequestParameters params = info.requestParameters;
                        RetrySuccessListener successListener = new RetrySuccessListener(24, info);
                        RetryFailureListener failureListener = new RetryFailureListener(22, info);
                        ConsentInfoRequestHelper requestHelper = info.requestHelper;
                        ConsentInfoUpdateTask request = new ConsentInfoUpdateTask(requestHelper, activity, params,
                                successListener, failureListener, 3, 0);
                        requestHelper.executor.execute(request);
                        // Skips the warning below once a retry is queued.
                        return;
                    }
                }
                // Reached when info.hasConsentInfoUpdateBeenCalled() is false or a retry is already
                // in progress. Both flags are read again only for the log.
                boolean updateCalled = info.hasConsentInfoUpdateBeenCalled();
                boolean retryInProgress;
                synchronized (info.retryLock) {
                    retryInProgress = info.retryRequestInProgress;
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
