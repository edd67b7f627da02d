// Stand-in for the User Messaging Platform (UMP, not served): a consent form's configuration. The
// stand-in never has one.
package com.google.android.gms.internal.consent_sdk;

public final class ConsentFormConfiguration {
}
