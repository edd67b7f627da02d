// Stand-in for play-services-ads (not served): the SDK's flag reader under the shrunk name
// AppOpenAdManager uses; d.c.a(flag) gives a flag's value.
package A1;

import com.google.android.gms.internal.ads.f9;

public final class r_2 {
    public static final r_2 d = new r_2();

    public final FlagReader c = new FlagReader();

    public static final class FlagReader {
        public Object a(f9 flag) {
            return flag.k();
        }
    }
}
