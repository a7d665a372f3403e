/*
 * Binder stub base. The constructor registers this object under a descriptor. onTransact lets
 * Binder handle system codes, checks the interface token on app codes, then falls back to do__9,
 * which subclasses override and which returns false here.
 */
package com.google.android.gms.internal.finally_;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class COM5 extends Binder implements IInterface {
    private static coM9 do__2;

    protected COM5(String descriptor) {
        attachInterface(this, descriptor);
    }

    public IBinder asBinder() {
        return this;
    }

    protected boolean do__9(int code, Parcel data, Parcel reply, int flags) {
        return false;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled;
        // codes above 0xFFFFFF are system transactions handled by Binder itself
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            handled = super.onTransact(code, data, reply, flags);
        } else {
            // enforceInterface throws if the caller's token does not match, and it reads past the
            // token so do__9 starts at the arguments.
            data.enforceInterface(getInterfaceDescriptor());
            handled = false;
        }
        if (handled) {
            return true;
        }
        return do__9(code, data, reply, flags);
    }
}
