package com.quanoro.application.activity;

import com.quanoro.application.network.CheckAppConnection;
import com.quanoro.application.network.ConnectionType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Passes connectivity changes to the UI thread. The ConnectionType is not used.
 */
final class NetworkResultHandler extends Lambda implements Function2 {
	final MainActivity this$0;

	@Override
	public Object invoke(Object connected, Object type) {
		invoke(((Boolean) connected).booleanValue(), (ConnectionType) type);
		return Unit.INSTANCE;
	}
	
	public final void invoke(final boolean z, ConnectionType type) {
		this$0.runOnUiThread(new InitNetworkCheckRunnable(z, this$0, 1));
	}
	
	public NetworkResultHandler(MainActivity activity) {
		super(2);
		this$0 = activity;
	}

	public static void handleConnectionResult(boolean isConnected, MainActivity activity) {
		invoke$lambda$0(isConnected, activity);
	}
	
	/**
	 * Both branches make the same call, so the outcome does not depend on isConnected.
	 */
	private static void invoke$lambda$0(boolean isConnected, MainActivity activity) {
		if (isConnected) {
			CheckAppConnection.INSTANCE.getConnect(activity);
		} else if (!isConnected) {
			CheckAppConnection.INSTANCE.getConnect(activity);
		}
	}
}
