/*
 * Binder that also declares itself an IInterface, but asBinder and onTransact both throw
 * NoSuchMethodError, so any incoming transaction fails.
 */
package com.google.android.gms.internal.do_;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class COM5 extends Binder implements IInterface {
    private static coM9 do__2;

    public IBinder asBinder() {
        throw new NoSuchMethodError();
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        throw new NoSuchMethodError();
    }
}
