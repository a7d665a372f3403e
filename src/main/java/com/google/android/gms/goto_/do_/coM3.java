/*
 * Parcelable reply to an account resolution, holding a connection result, an account accessor of
 * type lpT1 and a version code. It is written as safe-parcel fields 1 to 3 and passed to
 * auX.do__6.
 */
package com.google.android.gms.goto_.do_;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.lpT1;

public final class coM3 extends com.google.android.gms.common.internal.safeparcel.NUL {
    public static final Parcelable.Creator<coM3> CREATOR = new lPT4();
    private final com.google.android.gms.common.COM5 connectionResult;
    private final lpT1 accountAccessor;
    private final int versionCode;

    /**
     * Trace: this(new COM5(8, null), null) leads to this(1, result, null), so the instance has
     * version 1, a connection result built from code 8, and no accessor.
     */
    public coM3(int i) {
        this(new com.google.android.gms.common.COM5(8, null), null);
    }

    coM3(int versionCode, com.google.android.gms.common.COM5 connectionResult, lpT1 accountAccessor) {
        this.versionCode = versionCode;
        this.connectionResult = connectionResult;
        this.accountAccessor = accountAccessor;
    }

    private coM3(com.google.android.gms.common.COM5 connectionResult, lpT1 accountAccessor) {
        this(1, connectionResult, null);
    }

    public final com.google.android.gms.common.COM5 do__2() {
        return this.connectionResult;
    }

    /**
     * May be null; instances built with the int constructor return null here.
     */
    public final lpT1 finally_() {
        return this.accountAccessor;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = com.google.android.gms.common.internal.safeparcel.LpT8.do__2(parcel);
        com.google.android.gms.common.internal.safeparcel.LpT8.do__5(parcel, 1, this.versionCode);
        com.google.android.gms.common.internal.safeparcel.LpT8.do__9(parcel, 2, this.connectionResult, i, false);
        com.google.android.gms.common.internal.safeparcel.LpT8.do__9(parcel, 3, this.accountAccessor, i, false);
        com.google.android.gms.common.internal.safeparcel.LpT8.do__3(parcel, beginObjectHeader);
    }
}
