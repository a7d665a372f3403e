/*
 * Rebuilds an auX from a Parcel by reading only field 2 as a Bundle; other fields are skipped, and
 * a parcel without field 2 yields an auX built with a null bundle.
 */
package com.google.android.gms.measurement.finally_;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class COm6 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = com.google.android.gms.common.internal.safeparcel.COM5.finally_(parcel);
        Bundle bundle = null;
        // Reads fields until the data position reaches the end offset found at the start; a
        // repeated field 2 overwrites the earlier bundle.
        while (parcel.dataPosition() < end) {
            int header = com.google.android.gms.common.internal.safeparcel.COM5.do__3(parcel);
            if (com.google.android.gms.common.internal.safeparcel.COM5.do__2(header) != 2) {
                com.google.android.gms.common.internal.safeparcel.COM5.finally__2(parcel, header);
            } else {
                bundle = com.google.android.gms.common.internal.safeparcel.COM5.import_(parcel, header);
            }
        }
        com.google.android.gms.common.internal.safeparcel.COM5.super_(parcel, end);
        return new auX(bundle);
    }

    @Override
    public final Object[] newArray(int i) {
        return new auX[i];
    }
}
