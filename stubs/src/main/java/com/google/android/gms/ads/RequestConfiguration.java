// Stand-in for play-services-ads (not served): the global request configuration, built empty.
package com.google.android.gms.ads;

public final class RequestConfiguration {
    private RequestConfiguration() {
    }

    public static final class Builder {
        /**
         * Builds an empty configuration; the SDK's builder also takes test devices and content
         * ratings.
         */
        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
