// Stand-in for the User Messaging Platform (UMP, not served): a provider in the SDK's object graph;
// get() gives the object it holds.
package com.google.android.gms.internal.consent_sdk;

public final class InstanceProvider {
    private final Object value;

    public InstanceProvider(Object value) {
        this.value = value;
    }

    public Object get() {
        return this.value;
    }
}
