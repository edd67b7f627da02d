// Stand-in for the User Messaging Platform (UMP, not served): a consent form (ConsentForm):
// load(loaded, failed) loads it, show(activity, listener) shows it. The stand-in's form shows
// nothing: it loads at once and is dismissed at once with no error. (No stand-in path builds one.)
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import com.google.android.ump.ConsentForm;

public final class ConsentFormImpl {
    public void load(ConsentFormBuilder loadedListener, FormLoadFailureListener failureListener) {
        loadedListener.onConsentFormLoadSuccess(this);
    }

    public void show(Activity activity, ConsentForm.OnConsentFormDismissedListener dismissedListener) {
        MainThread.handler.post(() -> dismissedListener.onConsentFormDismissed(null));
    }
}
