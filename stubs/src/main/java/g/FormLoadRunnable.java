// Stand-in for the User Messaging Platform (UMP, not served): the task that loads the next privacy
// options form once one has been shown, under the invented name GoogleMobileAdsConsentManager uses.
// The stand-in has no forms, so the manager is left without one.
package g;

import k2.n_2;

public final class FormLoadRunnable implements Runnable {
    private final n_2 formManager;

    public FormLoadRunnable(int kind, n_2 formManager) {
        this.formManager = formManager;
    }

    @Override
    public void run() {
        this.formManager.d.set(null);
    }
}
