// Stand-in for the User Messaging Platform (UMP, not served): the SDK's object graph under the
// shrunk name GoogleMobileAdsConsentManager uses, one per process. e(context).l holds the consent
// information (a0_2), e(context).f the form manager (n_2). The work the SDK would do on its own
// threads is posted to the main thread here.
package k2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Executor;

public final class c_2 {
    private static c_2 instance;

    public final W_2 f;
    public final W_2 l;

    private c_2(Context context) {
        Executor mainThread = D_2.a::post;
        n_2 formManager = new n_2(mainThread);
        SharedPreferences preferences = context.getSharedPreferences("ump_stand_in", Context.MODE_PRIVATE);
        this.f = new W_2(formManager);
        this.l = new W_2(new a0_2(preferences, mainThread, formManager));
    }

    public static synchronized c_2 e(Context context) {
        if (instance == null) {
            instance = new c_2(context.getApplicationContext());
        }
        return instance;
    }
}
