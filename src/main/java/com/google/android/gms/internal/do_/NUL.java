/*
 * Base for Binder client proxies: j_ starts a request Parcel stamped with the interface
 * descriptor, and do__4 sends it synchronously and returns the reply for the caller to read and
 * recycle.
 */
package com.google.android.gms.internal.do_;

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

    protected final Parcel do__4(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            // The request is recycled on every path, so callers must not touch it after do__4.
            data.recycle();
        }
    }

    protected final Parcel j_() {
        Parcel request = Parcel.obtain();
        request.writeInterfaceToken(this.descriptor);
        return request;
    }
}
