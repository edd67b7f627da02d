// Stand-in for the User Messaging Platform (UMP, not served): the consent form manager under the
// shrunk name GoogleMobileAdsConsentManager uses: a provides the form builder (m_2), b is its
// executor, c holds the consent form's configuration, d the loaded privacy options form. The
// stand-in has no forms: c and d stay empty, so the callers' "no form" paths run.
package k2;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class n_2 {
    public final W_2 a = new W_2(new m_2());
    public final Executor b;
    public final AtomicReference<o_2> c = new AtomicReference<>();
    public final AtomicReference<i_2> d = new AtomicReference<>();

    n_2(Executor executor) {
        this.b = executor;
    }
}
