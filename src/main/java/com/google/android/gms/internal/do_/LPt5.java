/*
 * Turns an IBinder into an auX: null gives null, an object in the same process that implements auX
 * is returned as is, and anything else is wrapped in a COm6 proxy.
 */
package com.google.android.gms.internal.do_;

import android.os.IBinder;
import android.os.IInterface;

public abstract class LPt5 extends COM5 implements auX {

    public static auX do__4(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        return localInterface instanceof auX ? (auX) localInterface : new COm6(binder);
    }
}
