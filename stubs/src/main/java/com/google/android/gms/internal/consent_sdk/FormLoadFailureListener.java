// Stand-in for the User Messaging Platform (UMP, not served): the listener told that a consent form
// failed to load; onConsentFormLoadFailure(error) passes the error on to the form's dismissed
// listener.
package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class FormLoadFailureListener {
    private final ConsentForm.OnConsentFormDismissedListener dismissedListener;

    public FormLoadFailureListener(int kind, ConsentForm.OnConsentFormDismissedListener dismissedListener) {
        this.dismissedListener = dismissedListener;
    }

    public void onConsentFormLoadFailure(FormError formError) {
        this.dismissedListener.onConsentFormDismissed(formError);
    }
}
