package com.google.android.gms.internal.finally_;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class NUL implements IInterface {
    private final IBinder do__2;
    private final String finally_;

    protected NUL(IBinder binder, String descriptor) {
        this.do__2 = binder;
        this.finally_ = descriptor;
    }

    public IBinder asBinder() {
        return this.do__2;
    }

    protected final Parcel do__3() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.finally_);
        return obtain;
    }

    /**
     * For calls with no reply payload: both parcels are recycled even when the call throws.
     */
    protected final void do__4(int code, Parcel data) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.do__2.transact(code, data, obtain, 0);
            // Rethrows any exception the remote side wrote into the reply.
            obtain.readException();
        } finally {
            data.recycle();
            obtain.recycle();
        }
    }
}
