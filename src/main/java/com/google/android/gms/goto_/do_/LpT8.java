/*
 * Reads the COM5 sign-in response from a safe-parcel stream, following the field ids
 * COM5.writeToParcel uses: 1 is the version code, 2 the status code and 3 the resolution intent.
 */
package com.google.android.gms.goto_.do_;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class LpT8 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int beginObjectHeader = com.google.android.gms.common.internal.safeparcel.COM5.finally_(parcel);
        // Missing fields keep these defaults, so a parcel with no status field yields status 0 and
        // COM5.do__2 returns Status.do__2.
        int statusCode = 0;
        Intent intent = null;
        int versionCode = 0;
        while (parcel.dataPosition() < beginObjectHeader) {
            int header = com.google.android.gms.common.internal.safeparcel.COM5.do__3(parcel);
            // Fields may arrive in any order because each header's id picks the branch, and a
            // repeated id overwrites the earlier value.
            switch (com.google.android.gms.common.internal.safeparcel.COM5.do__2(header)) {
                case 1:
                    versionCode = com.google.android.gms.common.internal.safeparcel.COM5.boolean_(parcel, header);
                    break;
                case 2:
                    statusCode = com.google.android.gms.common.internal.safeparcel.COM5.boolean_(parcel, header);
                    break;
                case 3:
                    intent = com.google.android.gms.common.internal.safeparcel.COM5.do__5(parcel, header, Intent.CREATOR);
                    break;
                default:
                    com.google.android.gms.common.internal.safeparcel.COM5.finally__2(parcel, header);
                    break;
            }
        }
        com.google.android.gms.common.internal.safeparcel.COM5.super_(parcel, beginObjectHeader);
        // Arguments follow the package-private constructor's order: version, status, intent.
        return new COM5(versionCode, statusCode, intent);
    }

    @Override
    public final Object[] newArray(int i) {
        return new COM5[i];
    }
}
