// Stand-in for play-services-ads (not served): the SDK's process-wide helpers, under the invented
// name MultiplexWebViewClient uses.
package client;

import util.DisplayUtils;

public final class SdkGlobals {
    public static final SdkGlobals instance = new SdkGlobals();

    public final DisplayUtils displayUtils = new DisplayUtils();

    private SdkGlobals() {
    }
}
