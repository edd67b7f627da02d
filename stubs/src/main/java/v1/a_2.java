// Stand-in for play-services-ads (not served): the app-open ad (AppOpenAd) under the shrunk name
// AppOpenAdManager uses; b(Activity) shows it. The loaded ads are N6.
package v1;

import android.app.Activity;

public abstract class a_2 {
    public abstract void b(Activity activity);
}
