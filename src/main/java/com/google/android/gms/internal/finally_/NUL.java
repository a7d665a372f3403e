/*
 * Base for Binder client proxies whose calls return no result: do__3 creates a request carrying
 * the interface token, and do__4 sends it and rethrows any remote exception.
 */
package com.google.android.gms.internal.finally_;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class NUL implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected NUL(IBinder binder, String descriptor) {
        this.remote = binder;
        this.descriptor = descriptor;
    }

    public IBinder asBinder() {
        return this.remote;
    }

    protected final Parcel do__3() {
        Parcel request = Parcel.obtain();
        request.writeInterfaceToken(this.descriptor);
        return request;
    }

    protected final void do__4(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
