/*
 * Turns binder transactions into calls on the coM3 methods, which a concrete subclass implements.
 * The descriptor string goes to the superclass. do__25 uses the transaction code to pick a method,
 * reads that method's arguments from data in a fixed order, and makes the call. Calls that return
 * a list, byte array or string write a no-exception marker and then the result to reply. Calls
 * that return nothing end with only the marker. Codes without a case get a false result and
 * nothing is written.
 */
package com.google.android.gms.measurement.finally_;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.as;
import com.google.android.gms.internal.measurement.az;

import java.util.List;

// Dispatches incoming binder transactions to the coM3 methods by transaction code.
public abstract class lPT4 extends as implements coM3
{
    public lPT4()
    {
        super("com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    protected final boolean do__25(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException
    {
        switch (code)
        {
            default: {
                // This includes 3 and 8, which have no case here; reply is left untouched and
                // false is returned.
                return false;
            }
            case 1: {
                // Each read takes the next value from data, so arguments must be read in the order
                // the sender wrote them; reading them in a different order would give the wrong
                // values.
                this.do__9(az.do__2(data, COM1.CREATOR), az.do__2(data, dt.CREATOR));
                break;
            }
            case 2: {
                this.do__11(az.do__2(data, dm.CREATOR), az.do__2(data, dt.CREATOR));
                break;
            }
            case 4: {
                this.do__12(az.do__2(data, dt.CREATOR));
                break;
            }
            case 5: {
                // The parcelable comes first, then two strings, in that order.
                this.do__10(az.do__2(data, COM1.CREATOR), data.readString(), data.readString());
                break;
            }
            case 6: {
                this.finally_(az.do__2(data, dt.CREATOR));
                break;
            }
            case 7: {
                final List list = this.do__3(az.do__2(data, dt.CREATOR), az.do__6(data));
                // Calls that return a value write the marker before the result and return at once,
                // so the shared marker at the end is not written a second time.
                reply.writeNoException();
                reply.writeTypedList(list);
                return true;
            }
            case 9: {
                final byte[] bytes = this.do__2(az.do__2(data, COM1.CREATOR), data.readString());
                reply.writeNoException();
                reply.writeByteArray(bytes);
                return true;
            }
            case 10: {
                // A long comes first, then three strings; reading them in a different order would
                // shift every later value.
                this.do__8(data.readLong(), data.readString(), data.readString(), data.readString());
                break;
            }
            case 11: {
                final String result = this.goto_(az.do__2(data, dt.CREATOR));
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            case 12: {
                this.do__14(az.do__2(data, dx.CREATOR), az.do__2(data, dt.CREATOR));
                break;
            }
            case 13: {
                this.do__13(az.do__2(data, dx.CREATOR));
                break;
            }
            case 14: {
                // Here two strings come before the az.do__6 value and the dt parcelable, unlike
                // code 7, where the parcelable comes first.
                final List list = this.do__7(data.readString(), data.readString(), az.do__6(data),
                                             az.do__2(data, dt.CREATOR));
                reply.writeNoException();
                reply.writeTypedList(list);
                return true;
            }
            case 15: {
                final List list = this.do__6(data.readString(), data.readString(), data.readString(),
                                             az.do__6(data));
                reply.writeNoException();
                reply.writeTypedList(list);
                return true;
            }
            case 16: {
                final List list = this.do__4(data.readString(), data.readString(), az.do__2(data, dt.CREATOR));
                reply.writeNoException();
                reply.writeTypedList(list);
                return true;
            }
            case 17: {
                final List list = this.do__5(data.readString(), data.readString(), data.readString());
                reply.writeNoException();
                reply.writeTypedList(list);
                return true;
            }
            case 18: {
                this.boolean_(az.do__2(data, dt.CREATOR));
                break;
            }
        }
        // Only cases ending in break reach this line, so reply holds just the no-exception marker
        // for calls that return nothing.
        reply.writeNoException();
        return true;
    }
}
