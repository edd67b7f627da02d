// Stand-in for play-services-ads (not served): the SDK's background executor under the shrunk name
// AppOpenAdManager uses. The stand-in has no background work, so b runs each task at once.
package E1;

import java.util.concurrent.Executor;

public final class b_2 {
    public static final Executor b = Runnable::run;

    private b_2() {
    }
}
