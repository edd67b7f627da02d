/*
 * Adapts the network monitor's two-argument Kotlin callback to this screen. The boxed invoke
 * unboxes the connected flag and casts the type, and the typed invoke posts an
 * InitNetworkCheckRunnable to the UI thread without using the connection type.
 */
package com.quanoro.application.activity;

import com.quanoro.application.network.CheckAppConnection;
import com.quanoro.application.network.ConnectionType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class NetworkResultHandler extends Lambda implements Function2 {
	final MainActivity activity;

	@Override
	public Object invoke(Object connected, Object type) {
		invoke(((Boolean) connected).booleanValue(), (ConnectionType) type);
		return Unit.INSTANCE;
	}
	
	public final void invoke(final boolean connected, ConnectionType type) {
		activity.runOnUiThread(new InitNetworkCheckRunnable(connected, activity, 1));
	}
	
	public NetworkResultHandler(MainActivity activity) {
		super(2);
		this.activity = activity;
	}

	/**
	 * Calls getConnect with the activity whatever the value of isConnected.
	 */
	static void handleConnectionResult(boolean isConnected, MainActivity activity) {
		if (isConnected) {
			CheckAppConnection.INSTANCE.getConnect(activity);
		} else if (!isConnected) {
			CheckAppConnection.INSTANCE.getConnect(activity);
		}
	}
}
