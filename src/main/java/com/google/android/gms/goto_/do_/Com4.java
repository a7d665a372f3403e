/*
 * Reads a CoM7 from a safe-parcel stream. It walks each field header up to the object's end, keeps
 * field 1 as the version code and field 2 as the account request, and hands any other field id to
 * finally__2.
 */
package com.google.android.gms.goto_.do_;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.cOm8;

public final class Com4 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int beginObjectHeader = com.google.android.gms.common.internal.safeparcel.COM5.finally_(parcel);
        // These defaults remain when a field is absent: version 0 and a null account request.
        int versionCode = 0;
        cOm8 accountRequest = null;
        // The loop treats the value from finally_ as the object's end position and stops once the
        // read position reaches it.
        while (parcel.dataPosition() < beginObjectHeader) {
            int header = com.google.android.gms.common.internal.safeparcel.COM5.do__3(parcel);
            switch (com.google.android.gms.common.internal.safeparcel.COM5.do__2(header)) {
                case 1:
                    versionCode = com.google.android.gms.common.internal.safeparcel.COM5.boolean_(parcel, header);
                    break;
                case 2:
                    accountRequest = com.google.android.gms.common.internal.safeparcel.COM5.do__5(parcel, header, cOm8.CREATOR);
                    break;
                default:
                    com.google.android.gms.common.internal.safeparcel.COM5.finally__2(parcel, header);
                    break;
            }
        }
        com.google.android.gms.common.internal.safeparcel.COM5.super_(parcel, beginObjectHeader);
        return new CoM7(versionCode, accountRequest);
    }

    @Override
    public final Object[] newArray(int i) {
        return new CoM7[i];
    }
}
