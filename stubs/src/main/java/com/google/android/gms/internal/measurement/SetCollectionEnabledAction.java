// Stand-in for firebase-analytics / play-services-measurement (not served): the measurement
// client's queued action, as BaseActivity uses it; kind 0 sets the client's collection flag to
// the value.
package com.google.android.gms.internal.measurement;

public final class SetCollectionEnabledAction implements Runnable {
    private final MeasurementClient client;
    private final Object value;
    private final int kind;

    public SetCollectionEnabledAction(MeasurementClient client, Object value, int kind) {
        this.client = client;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            synchronized (client) {
                client.collectionEnabled = (Boolean) value;
            }
        }
    }
}
