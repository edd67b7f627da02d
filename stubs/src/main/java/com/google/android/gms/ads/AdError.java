// Stand-in for play-services-ads (not served): the error given to a full-screen ad that fails to
// show. The blank ads always show, so the stand-in makes none.
package com.google.android.gms.ads;

/**
 * Carries no code, message or domain here, unlike the SDK's AdError.
 */
public class AdError {
}
