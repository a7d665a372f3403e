/*
 * Proxy for the remote ISignInService: do__2 writes the request and the callbacks into a parcel
 * and sends it as transaction 12.
 */
package com.google.android.gms.goto_.do_;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class COM1 extends com.google.android.gms.internal.rpc.NUL implements COm6 {
    COM1(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.signin.internal.ISignInService");
    }

    @Override
    public final void do__2(CoM7 request, auX callbacks) throws RemoteException {
        // The request is written before the callbacks, and swapping the two writes would change
        // the parcel layout.
        Parcel obtainParcelWithToken = do__3();
        com.google.android.gms.internal.rpc.LpT8.do__4(obtainParcelWithToken, request);
        com.google.android.gms.internal.rpc.LpT8.do__3(obtainParcelWithToken, callbacks);
        do__4(12, obtainParcelWithToken);
    }
}
