// Stand-in for the User Messaging Platform (UMP, not served): the task that loads the next privacy
// options form once one has been shown. The stand-in has no forms, so the manager is left without
// one.
package com.google.android.gms.internal.consent_sdk;

public final class PrivacyOptionsFormLoadTask implements Runnable {
    private final ConsentFormManager formManager;

    public PrivacyOptionsFormLoadTask(int kind, ConsentFormManager formManager) {
        this.formManager = formManager;
    }

    @Override
    public void run() {
        this.formManager.privacyOptionsForm.set(null);
    }
}
