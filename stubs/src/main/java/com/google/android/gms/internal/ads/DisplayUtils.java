// Stand-in for play-services-ads (not served): the SDK's display helper (MultiplexWebViewClient
// kind 1); dpToPixels turns dp into pixels for the context's display.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.TypedValue;

public final class DisplayUtils {
    public int dpToPixels(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
