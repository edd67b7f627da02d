// Stand-in for play-services-ads (not served): the banner view. It is an empty view: a load
// answers at once with a blank ad, so nothing is ever drawn in it. Inflated from XML it reads the
// ads:adSize and ads:adUnitId attributes.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private String adSizeName;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are matched by name alone, and the adSize value stays raw text that is never
        // turned into an AdSize.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("adUnitId".equals(attrs.getAttributeName(i))) {
                this.adUnitId = attrs.getAttributeValue(i);
            } else if ("adSize".equals(attrs.getAttributeName(i))) {
                this.adSizeName = attrs.getAttributeValue(i);
            }
        }
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    // The blank ad is there at once and leaves the view empty; no load ever fails.
    public void loadAd(AdRequest adRequest) {
    }

    // The blank ad holds nothing to release.
    public void destroy() {
    }
}
