package com.google.android.gms.internal.goto_;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base for the receiving side; subclasses handle verified calls in do__5.
 */
public class COM5 extends android.os.Binder implements IInterface {

    private static coM9 do__2;

    protected COM5(String descriptor) {
        this.attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    protected boolean do__5(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {

        // Codes above the last user call transaction are handled by Binder itself
        boolean result = false;
        // A wrong interface token throws here, so do__5 never sees that call.
        if (code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface(this.getInterfaceDescriptor());
        } else {
            result = super.onTransact(code, data, reply, flags);
        }

        return result ? true : do__5(code, data, reply, flags);
    }
}
