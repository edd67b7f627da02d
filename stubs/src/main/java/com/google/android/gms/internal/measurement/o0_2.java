// Stand-in for firebase-analytics / play-services-measurement (not served): the queued action
// under the shrunk name BaseActivity uses; kind 0 sets the client's collection flag to the value.
package com.google.android.gms.internal.measurement;

public final class o0_2 implements Runnable {
    private final j0_2 client;
    private final Object value;
    private final int kind;

    public o0_2(j0_2 client, Object value, int kind) {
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
