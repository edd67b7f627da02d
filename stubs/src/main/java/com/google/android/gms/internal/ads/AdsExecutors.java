// Stand-in for play-services-ads (not served): the SDK's executors. The stand-in has no background
// work, so background runs each task at once.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class AdsExecutors {
    public static final Executor background = Runnable::run;

    private AdsExecutors() {
    }
}
