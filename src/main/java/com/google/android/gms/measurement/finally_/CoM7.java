/*
 * Reads a COM1 back from a Parcel, mapping field ids 2 to 5, as written by COM1.writeToParcel, to
 * name, params, origin and timestamp.
 */
package com.google.android.gms.measurement.finally_;

import android.os.Parcel;
import android.os.Parcelable;

public final class CoM7 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = com.google.android.gms.common.internal.safeparcel.COM5.finally_(parcel);
        String name = null;
        auX params = null;
        String origin = null;
        // Fields missing from the parcel keep these defaults, so the result may have null strings,
        // null params or a zero timestamp.
        long timestamp = 0;
        while (parcel.dataPosition() < end) {
            int header = com.google.android.gms.common.internal.safeparcel.COM5.do__3(parcel);
            int fieldId = com.google.android.gms.common.internal.safeparcel.COM5.do__2(header);
            // Fields may arrive in any order, and a later copy of a field overwrites an earlier
            // one; any id outside 2 to 5 is passed to finally__2 and otherwise ignored.
            if (fieldId == 2) {
                name = com.google.android.gms.common.internal.safeparcel.COM5.double_(parcel, header);
            } else if (fieldId == 3) {
                params = com.google.android.gms.common.internal.safeparcel.COM5.do__5(parcel, header, auX.CREATOR);
            } else if (fieldId == 4) {
                origin = com.google.android.gms.common.internal.safeparcel.COM5.double_(parcel, header);
            } else if (fieldId != 5) {
                com.google.android.gms.common.internal.safeparcel.COM5.finally__2(parcel, header);
            } else {
                timestamp = com.google.android.gms.common.internal.safeparcel.COM5.private_(parcel, header);
            }
        }
        com.google.android.gms.common.internal.safeparcel.COM5.super_(parcel, end);
        return new COM1(name, params, origin, timestamp);
    }

    @Override
    public final Object[] newArray(int i) {
        return new COM1[i];
    }
}
