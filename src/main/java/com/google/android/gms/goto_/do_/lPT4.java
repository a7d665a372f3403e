/*
 * Rebuilds a coM3 from a Parcel by reading tagged fields until the position returned by finally_
 * is reached. Tag 1 fills the int, and tags 2 and 3 fill nested objects read through their own
 * CREATORs. Any tag that never appears keeps its default of 0 or null, and coM3 is still built
 * from those defaults.
 */
package com.google.android.gms.goto_.do_;

import static com.google.android.gms.common.internal.safeparcel.COM5.boolean_;
import static com.google.android.gms.common.internal.safeparcel.COM5.do__2;
import static com.google.android.gms.common.internal.safeparcel.COM5.do__3;
import static com.google.android.gms.common.internal.safeparcel.COM5.do__5;
import static com.google.android.gms.common.internal.safeparcel.COM5.finally_;
import static com.google.android.gms.common.internal.safeparcel.COM5.finally__2;
import static com.google.android.gms.common.internal.safeparcel.COM5.super_;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.lpT1;

public final class lPT4 implements Parcelable.Creator {
    public Object createFromParcel(Parcel parcel) {
        // This value is the bound for the loop below, so it marks where this object's fields stop
        // in the parcel.
        int end = finally_(parcel);
        int i = 0;
        com.google.android.gms.common.COM5 result = null;
        lpT1 response = null;
        while (parcel.dataPosition() < end) {
            int header = do__3(parcel);
            // The number taken from each header picks the field, so fields may arrive in any
            // order, and a repeated tag overwrites the earlier value.
            switch (do__2(header)) {
                case 1:
                    i = boolean_(parcel, header);
                    break;
                case 2:
                    result = do__5(parcel, header, com.google.android.gms.common.COM5.CREATOR);
                    break;
                case 3:
                    response = do__5(parcel, header, lpT1.CREATOR);
                    break;
                // Unknown tags are passed to finally__2 with their header; every branch must move
                // dataPosition forward, or the loop could never reach end.
                default:
                    finally__2(parcel, header);
                    break;
            }
        }
        // Called only after the loop has stopped at or past end, and given that same end value.
        super_(parcel, end);
        return new coM3(i, result, response);
    }

    /**
     * Returns an array of the requested size with every slot null, as Parcelable.Creator expects.
     */
    public Object[] newArray(int i) {
        return new coM3[i];
    }
}
