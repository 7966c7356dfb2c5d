package com.bytedance.bdp.bdpbase.ipc;

import android.os.RemoteException;

/**
 * Sees each call on its way to the other process and may change the request or answer it.
 */
public interface Interceptor {
    Response intercept(Chain chain) throws RemoteException;

    interface Chain {
        Request request();

        Response proceed(Request request) throws RemoteException;
    }
}
