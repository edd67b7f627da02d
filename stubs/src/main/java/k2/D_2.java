// Stand-in for the User Messaging Platform (UMP, not served): the main-thread helper under the
// shrunk name GoogleMobileAdsConsentManager uses: a is a Handler on the main thread, a() throws
// when called off it.
package k2;

import android.os.Handler;
import android.os.Looper;

public final class D_2 {
    public static final Handler a = new Handler(Looper.getMainLooper());

    private D_2() {
    }

    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main thread.");
        }
    }
}
