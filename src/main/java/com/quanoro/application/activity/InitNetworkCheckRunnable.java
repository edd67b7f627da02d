/*
 * Runnable that carries a connection flag and an activity to a later run. Kind 0 starts
 * CheckAppConnection's check for a GenerateActivity. Any other value hands the stored flag to
 * NetworkResultHandler for a MainActivity.
 */
package com.quanoro.application.activity;

import com.quanoro.application.BaseActivity;
import com.quanoro.application.network.CheckAppConnection;

public final class InitNetworkCheckRunnable implements Runnable {
    public final int kind;
    /**
     * Read only on the non-zero path, since kind 0 ignores it; the activity must match the kind or
     * run throws ClassCastException.
     */
    public final boolean online;
    public final BaseActivity activity;

    public InitNetworkCheckRunnable(boolean connected, BaseActivity activity, int kind) {
        this.kind = kind;
        this.online = connected;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CheckAppConnection.INSTANCE.getConnect((GenerateActivity) this.activity);
                return;
            default:
                NetworkResultHandler.handleConnectionResult(this.online, (MainActivity) this.activity);
                return;
        }
    }
}
