// Stand-in for play-services-ads (not served): the error of a failed ad load. The blank ads always
// load, so the stand-in makes none.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
}
