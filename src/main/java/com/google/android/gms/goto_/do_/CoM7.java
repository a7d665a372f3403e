/*
 * Parcelable sign-in request wrapping an account request of type cOm8 plus a version code, written
 * as safe-parcel fields 1 and 2 and read back by Com4.
 */
package com.google.android.gms.goto_.do_;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.cOm8;

public final class CoM7 extends com.google.android.gms.common.internal.safeparcel.NUL {
    public static final Parcelable.Creator<CoM7> CREATOR = new Com4();
    private final cOm8 accountRequest;
    private final int versionCode;

    /**
     * Package-private so Com4 can rebuild an instance with whatever version the parcel carried.
     */
    CoM7(int versionCode, cOm8 accountRequest) {
        this.versionCode = versionCode;
        this.accountRequest = accountRequest;
    }

    /**
     * Public callers always get version code 1.
     */
    public CoM7(cOm8 accountRequest) {
        this(1, accountRequest);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = com.google.android.gms.common.internal.safeparcel.LpT8.do__2(parcel);
        com.google.android.gms.common.internal.safeparcel.LpT8.do__5(parcel, 1, this.versionCode);
        com.google.android.gms.common.internal.safeparcel.LpT8.do__9(parcel, 2, this.accountRequest, i, false);
        com.google.android.gms.common.internal.safeparcel.LpT8.do__3(parcel, beginObjectHeader);
    }
}
