// Stand-in for the User Messaging Platform (UMP, not served): both the form builder (configuration
// is the form's configuration; build() builds the form, which formProvider then provides, a
// ConsentFormImpl) and the listener told when a form has loaded, which shows it on the activity
// with the dismissed listener.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import com.google.android.ump.ConsentForm;

public final class ConsentFormBuilder {
    public ConsentFormConfiguration configuration;
    public InstanceProvider formProvider;
    private final Activity activity;
    private final ConsentForm.OnConsentFormDismissedListener dismissedListener;

    public ConsentFormBuilder() {
        this(null, null);
    }

    public ConsentFormBuilder(Activity activity,
            ConsentForm.OnConsentFormDismissedListener dismissedListener) {
        this.activity = activity;
        this.dismissedListener = dismissedListener;
    }

    public ConsentFormBuilder build() {
        this.formProvider = new InstanceProvider(new ConsentFormImpl());
        return this;
    }

    /** Told that the form has loaded: shows it. */
    public void onConsentFormLoadSuccess(ConsentFormImpl form) {
        form.show(this.activity, this.dismissedListener);
    }
}
