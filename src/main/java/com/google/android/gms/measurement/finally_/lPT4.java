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
    protected final boolean do__25(final int i, final Parcel parcel, final Parcel parcel2, final int n) throws RemoteException
    {
        // Each case reads its arguments in the order the caller wrote them, so changing the read
        // order breaks the transaction format.
        switch (i)
        {
            // Unknown codes, including 3 and 8, return false and write no reply.
            default: {
                return false;
            }
            case 1: {
                this.do__9(az.do__2(parcel, COM1.CREATOR), az.do__2(parcel, dt.CREATOR));
                break;
            }
            case 2: {
                this.do__11(az.do__2(parcel, dm.CREATOR), az.do__2(parcel, dt.CREATOR));
                break;
            }
            case 4: {
                this.do__12(az.do__2(parcel, dt.CREATOR));
                break;
            }
            case 5: {
                this.do__10(az.do__2(parcel, COM1.CREATOR), parcel.readString(), parcel.readString());
                break;
            }
            case 6: {
                this.finally_(az.do__2(parcel, dt.CREATOR));
                break;
            }
            case 7: {
                // Cases that return a value write the no-exception header, then the value, and
                // return at once, so the shared header below is never written twice.
                final List list = this.do__3(az.do__2(parcel, dt.CREATOR), az.do__6(parcel));
                parcel2.writeNoException();
                parcel2.writeTypedList(list);
                return true;
            }
            case 9: {
                final byte[] bytes = this.do__2(az.do__2(parcel, COM1.CREATOR), parcel.readString());
                parcel2.writeNoException();
                parcel2.writeByteArray(bytes);
                return true;
            }
            case 10: {
                // Here the long comes before the three strings, and the sender must write them in
                // that order.
                this.do__8(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString());
                break;
            }
            case 11: {
                final String result = this.goto_(az.do__2(parcel, dt.CREATOR));
                parcel2.writeNoException();
                parcel2.writeString(result);
                return true;
            }
            case 12: {
                this.do__14(az.do__2(parcel, dx.CREATOR), az.do__2(parcel, dt.CREATOR));
                break;
            }
            case 13: {
                this.do__13(az.do__2(parcel, dx.CREATOR));
                break;
            }
            case 14: {
                final List list = this.do__7(parcel.readString(), parcel.readString(), az.do__6(parcel),
                                             az.do__2(parcel, dt.CREATOR));
                parcel2.writeNoException();
                parcel2.writeTypedList(list);
                return true;
            }
            case 15: {
                final List list = this.do__6(parcel.readString(), parcel.readString(), parcel.readString(),
                                             az.do__6(parcel));
                parcel2.writeNoException();
                parcel2.writeTypedList(list);
                return true;
            }
            case 16: {
                final List list = this.do__4(parcel.readString(), parcel.readString(), az.do__2(parcel, dt.CREATOR));
                parcel2.writeNoException();
                parcel2.writeTypedList(list);
                return true;
            }
            case 17: {
                final List list = this.do__5(parcel.readString(), parcel.readString(), parcel.readString());
                parcel2.writeNoException();
                parcel2.writeTypedList(list);
                return true;
            }
            case 18: {
                this.boolean_(az.do__2(parcel, dt.CREATOR));
                break;
            }
        }
        // Void cases break to here, so each handled code writes exactly one no-exception header.
        // If a method throws, no reply is written here.
        parcel2.writeNoException();
        return true;
    }
}
