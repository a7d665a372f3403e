/*
 * Binder interface of the sign-in service, with one call that sends a request along with callbacks
 * for the reply.
 */
package com.google.android.gms.goto_.do_;

import android.os.IInterface;
import android.os.RemoteException;

public interface COm6 extends IInterface {
    void do__2(CoM7 signInRequest, auX signInCallbacks) throws RemoteException;
}
