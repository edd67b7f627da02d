// Stand-in for play-services-ads (not served): the SDK flag set under the shrunk name
// AppOpenAdManager uses. a(Context) would load the flags; the stand-in's are fixed. T9 is off.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class F8 {
    public static final f9 T9 = new f9(Boolean.FALSE);

    private F8() {
    }

    public static void a(Context context) {
    }
}
