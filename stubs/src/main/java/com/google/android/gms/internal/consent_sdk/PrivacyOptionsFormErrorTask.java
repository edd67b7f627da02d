// Stand-in for the User Messaging Platform (UMP, not served): the task that tells a privacy options
// form's dismissed listener why no form was shown. The code names the case: 0 no consent
// information, 1 no privacy options form, 2 privacy options not required, 3 the form is not loaded.
package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class PrivacyOptionsFormErrorTask implements Runnable {
    private static final String[] MESSAGES = {
            "No consent information is available.",
            "No privacy options form is available.",
            "Privacy options form is not required.",
            "Privacy options form is not loaded."
    };

    private final ConsentForm.OnConsentFormDismissedListener listener;
    private final int code;

    public PrivacyOptionsFormErrorTask(ConsentForm.OnConsentFormDismissedListener listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run() {
        this.listener.onConsentFormDismissed(new ConsentSdkError(FormError.ErrorCode.INVALID_OPERATION, MESSAGES[this.code]).toFormError());
    }
}
