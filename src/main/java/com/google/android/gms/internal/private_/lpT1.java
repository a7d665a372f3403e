/*
 * Builds cOm8 objects from a Parcel: it reads where the object's region ends, walks field headers
 * until that point, stores each field by its id, and finishes with COM5.super_ on that end
 * position.
 */
package com.google.android.gms.internal.private_;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.do_.COM5;

public final class lpT1 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = COM5.finally_(parcel);
        long firstLong = 0L;
        long secondLong = 0L;
        String firstString = null;
        String secondString = null;
        String thirdString = null;
        Bundle bundle = null;
        // Fields absent from the parcel keep these defaults: 0 for the longs, null for the strings
        // and bundle, false for the flag.
        boolean flag = false;
        while (parcel.dataPosition() < end) {
            int header = COM5.do__3(parcel);
            // Ids 1 and 2 are longs, 3 the flag, 4 to 6 strings and 7 the Bundle; any other id is
            // handed to COM5.finally__2 instead of being stored.
            switch (COM5.do__2(header)) {
                case 1:
                    firstLong = COM5.private_(parcel, header);
                    break;
                case 2:
                    secondLong = COM5.private_(parcel, header);
                    break;
                case 3:
                    flag = COM5.goto__2(parcel, header);
                    break;
                case 4:
                    firstString = COM5.double_(parcel, header);
                    break;
                case 5:
                    secondString = COM5.double_(parcel, header);
                    break;
                case 6:
                    thirdString = COM5.double_(parcel, header);
                    break;
                case 7:
                    bundle = COM5.import_(parcel, header);
                    break;
                default:
                    COM5.finally__2(parcel, header);
                    break;
            }
        }
        COM5.super_(parcel, end);
        // The flag, read as id 3, goes third to the constructor, right after the two longs.
        return new cOm8(firstLong, secondLong, flag, firstString, secondString, thirdString, bundle);
    }

    @Override
    public final Object[] newArray(int size) {
        return new cOm8[size];
    }
}
