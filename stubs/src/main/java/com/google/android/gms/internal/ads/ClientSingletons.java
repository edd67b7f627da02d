// Stand-in for play-services-ads (not served): the SDK's client singletons;
// instance.flagReader.read(flag) gives a flag's value.
package com.google.android.gms.internal.ads;

public final class ClientSingletons {
    public static final ClientSingletons instance = new ClientSingletons();

    public final FlagReader flagReader = new FlagReader();

    public static final class FlagReader {
        public Object read(AdsFlag flag) {
            return flag.get();
        }
    }
}
