/*
 * Service contract that COm6 proxies over Binder; every call can throw RemoteException.
 */
package com.google.android.gms.internal.do_;

import android.os.IInterface;
import android.os.RemoteException;

public interface auX extends IInterface {
    String do__3() throws RemoteException;

    boolean do__2(boolean enable) throws RemoteException;

    boolean finally_() throws RemoteException;
}
