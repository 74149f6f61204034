/*
 * Three callbacks for the outcome of an ad load; each may throw RemoteException, so callers across
 * a binder must handle it.
 */
package app.di;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Receives the outcome of one ad load across the process boundary.
 */
public interface AdListener {
    void onAdError(int code) throws RemoteException;

    void onAdFailedToLoad(String message) throws RemoteException;

    void onAdLoaded(IObjectWrapper view) throws RemoteException;
}
