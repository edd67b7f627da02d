// Stand-in for play-services-ads (not served): the SDK's remote ad listener (MultiplexWebViewClient
// kind 1, the search-ad web view). Each call may throw RemoteException, as a remote call does.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface RemoteAdListener {
    void onAdFailedToLoadWithError(RemoteAdError error) throws RemoteException;

    void onAdFailedToLoad(int errorCode) throws RemoteException;

    void onAdResized() throws RemoteException;

    void onAdClicked() throws RemoteException;

    void onAdLeftApplication() throws RemoteException;
}
