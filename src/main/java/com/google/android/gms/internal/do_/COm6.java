/*
 * Client proxy for the advertising ID service. Each method builds a request with j_, sends it
 * under a fixed transaction code through do__4, reads one value from the reply and then recycles
 * the reply.
 */
package com.google.android.gms.internal.do_;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class COm6 extends NUL implements auX {
    COm6(IBinder binder) {
        super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    public final String do__3() throws RemoteException {
        Parcel reply = do__4(1, j_());
        String result = reply.readString();
        reply.recycle();
        return result;
    }

    public final boolean do__2(boolean enable) throws RemoteException {
        Parcel parcel = j_();
        LpT8.do__2(parcel, true);
        // do__4 has already recycled the request, so the variable is rebound to the reply, which
        // this method recycles after reading.
        parcel = do__4(2, parcel);
        boolean result = LpT8.do__3(parcel);
        parcel.recycle();
        return result;
    }

    public final boolean finally_() throws RemoteException {
        Parcel reply = do__4(6, j_());
        boolean result = LpT8.do__3(reply);
        reply.recycle();
        return result;
    }
}
