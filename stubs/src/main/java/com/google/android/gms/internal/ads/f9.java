// Stand-in for play-services-ads (not served): an SDK feature flag under the shrunk name
// AppOpenAdManager uses; k() is its value. d (and F8.T9) are off, so app-open loads take the
// direct W6 path.
package com.google.android.gms.internal.ads;

public final class f9 {
    public static final f9 d = new f9(Boolean.FALSE);

    private final Object value;

    f9(Object value) {
        this.value = value;
    }

    public Object k() {
        return this.value;
    }
}
