// Stand-in for play-services-ads (not served): the SDK's remote ad listener, under the invented name
// MultiplexWebViewClient uses (kind 1, the search-ad web view). Each call may throw
// RemoteException, as a remote call does.
package client;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.lx;

public interface RemoteAdListener {
    void onAdFailedToLoadWithError(lx error) throws RemoteException;

    void onAdFailedToLoad(int errorCode) throws RemoteException;

    void onAdResized() throws RemoteException;

    void onAdClicked() throws RemoteException;

    void onAdLeftApplication() throws RemoteException;
}
