/*
 * Parcelable sign-in response carrying a version code, a status code and an optional resolution
 * intent, written as safe-parcel fields 1 to 3 and read back by LpT8. Its Status comes only from
 * the status code.
 */
package com.google.android.gms.goto_.do_;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class COM5 extends com.google.android.gms.common.internal.safeparcel.NUL implements com.google.android.gms.common.api.CoM7 {
    public static final Parcelable.Creator<COM5> CREATOR = new LpT8();
    private int statusCode;
    private Intent resolutionIntent;
    private final int versionCode;

    /**
     * Chains through the private constructor to version 2, status 0 and no intent, so do__2
     * returns Status.do__2.
     */
    public COM5() {
        this(0, null);
    }

    COM5(int versionCode, int statusCode, Intent resolutionIntent) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.resolutionIntent = resolutionIntent;
    }

    private COM5(int i, Intent intent) {
        this(2, 0, null);
    }

    @Override
    public final Status do__2() {
        // Any non-zero code, such as 1 or -1, yields Status.private_; only 0 yields Status.do__2.
        return this.statusCode == 0 ? Status.do__2 : Status.private_;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The header position returned here is handed to do__3 at the end to close the object.
        int beginObjectHeader = com.google.android.gms.common.internal.safeparcel.LpT8.do__2(parcel);
        com.google.android.gms.common.internal.safeparcel.LpT8.do__5(parcel, 1, this.versionCode);
        com.google.android.gms.common.internal.safeparcel.LpT8.do__5(parcel, 2, this.statusCode);
        com.google.android.gms.common.internal.safeparcel.LpT8.do__9(parcel, 3, this.resolutionIntent, i, false);
        com.google.android.gms.common.internal.safeparcel.LpT8.do__3(parcel, beginObjectHeader);
    }
}
