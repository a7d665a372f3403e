/*
 * Client-side base for Binder proxies: goto_ starts a request parcel headed by the interface
 * token, then do__5 or finally__3 sends it synchronously to the remote binder and rethrows any
 * exception the service wrote into the reply.
 */
package com.google.android.gms.internal.goto_;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class NUL implements IInterface {

    private final IBinder remote;

    private final String descriptor;

    protected NUL(IBinder iBinder, String descriptor) {
        this.remote = iBinder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    /**
     * The caller owns the returned reply and must recycle it; here it is recycled only when a
     * RuntimeException escapes.
     */
    protected final Parcel do__5(int transaction, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            this.remote.transact(transaction, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            // The request is recycled in every case, so callers must not reuse it afterwards.
            data.recycle();
        }


        return reply;
    }

    protected final void finally__3(int transaction, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            this.remote.transact(transaction, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }

    }

    protected final Parcel goto_() {
        Parcel requestParcel = Parcel.obtain();
        requestParcel.writeInterfaceToken(this.descriptor);
        return requestParcel;
    }
}
