package com.google.android.gms.internal.goto_;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Caller-side base that sends blocking calls over the held binder.
 */
public class NUL implements IInterface {

    private final IBinder do__2;

    private final String finally_;

    protected NUL(IBinder iBinder, String descriptor) {
        this.do__2 = iBinder;
        this.finally_ = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return this.do__2;
    }

    /**
     * The caller must recycle the returned reply; data is always recycled here.
     */
    protected final Parcel do__5(int transaction, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            this.do__2.transact(transaction, data, reply, 0);
            reply.readException();
        } catch (RuntimeException runtimeExcept) {
            reply.recycle();
            throw runtimeExcept;
        } finally {
            data.recycle();
        }


        return reply;
    }

    /**
     * Both parcels are always recycled, so no reply data survives the call.
     */
    protected final void finally__3(int transaction, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            this.do__2.transact(transaction, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }

    }

    /**
     * The token precedes every argument because the receiver checks it first.
     */
    protected final Parcel goto_() {
        Parcel requestParcel = Parcel.obtain();
        requestParcel.writeInterfaceToken(this.finally_);
        return requestParcel;
    }
}
