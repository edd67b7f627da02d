/*
 * Sends default-network state to the result function set by setResult. register makes one
 * immediate report when there is no active network, then registers a default-network callback that
 * reports on loss and on every capability change; unregister removes it. setResult must be called
 * before register, because result is invoked directly and a null result would throw a
 * NullPointerException.
 */
package com.quanoro.application.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Watches the default network. result gets (connected, Wifi or Cellular); a lost or missing
 * network gives (false, null). It is called on the ConnectivityManager thread.
 */
public final class NetworkMonitorUtil {
    private final Context mContext;
    /**
     * Non-null only between register and unregister; unregister uses it to tell whether a callback
     * is registered.
     */
    private ConnectivityManager.NetworkCallback networkCallback;
    private Function2<Boolean, ConnectionType, Unit> result;

    public NetworkMonitorUtil(@NotNull()
    Context context) {
        super();
        this.mContext = context;
    }

    public final void setResult(@NotNull()
    Function2<Boolean, ConnectionType, Unit> result) {
        this.result = result;
    }

    public final void register() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no network, the callback may never fire, so this gives the caller its first offline
        // state. With a network, the first report comes from the callback after registration.
        if (connectivityManager.getActiveNetwork() == null) {
            result.invoke(false, null);
        }
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onLost(Network network) {
                result.invoke(false, null);
            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                // Any transport other than Wi-Fi, such as Ethernet, is reported as Cellular. This
                // runs on every capability change, so result can receive the same pair many times.
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    result.invoke(true, ConnectionType.Wifi);
                } else {
                    result.invoke(true, ConnectionType.Cellular);
                }
            }
        };
        connectivityManager.registerDefaultNetworkCallback(networkCallback);
    }

    /**
     * Does nothing when no callback is registered, so a repeated call is harmless.
     */
    public final void unregister() {
        if (networkCallback != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            connectivityManager.unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
    }
}
