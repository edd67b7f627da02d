// Stand-in for the User Messaging Platform (UMP, not served): the consent form manager:
// formBuilderProvider provides the form builder (ConsentFormBuilder), executor is its executor,
// formConfiguration holds the consent form's configuration, privacyOptionsForm the loaded privacy
// options form. The stand-in has no forms: both stay empty, so the callers' "no form" paths run.
package com.google.android.gms.internal.consent_sdk;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class ConsentFormManager {
    public final InstanceProvider formBuilderProvider = new InstanceProvider(new ConsentFormBuilder());
    public final Executor executor;
    public final AtomicReference<ConsentFormConfiguration> formConfiguration = new AtomicReference<>();
    public final AtomicReference<ConsentFormImpl> privacyOptionsForm = new AtomicReference<>();

    ConsentFormManager(Executor executor) {
        this.executor = executor;
    }
}
