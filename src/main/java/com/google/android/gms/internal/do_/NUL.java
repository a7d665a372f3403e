package com.google.android.gms.internal.do_;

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

    /**
     * Always recycles data and returns the reply, which the caller must recycle; the reply is
     * recycled first if a RuntimeException is rethrown.
     */
    protected final Parcel do__4(int code, Parcel data) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.do__2.transact(code, data, obtain, 0);
            // Rethrows any exception the remote side wrote into the reply.
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    protected final Parcel j_() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.finally_);
        return obtain;
    }
}
