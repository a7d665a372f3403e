/*
 * Carries one named event, made of a name, an auX parameter holder, an origin and a timestamp. It
 * is written to a Parcel as fields 2 to 5, and CoM7 rebuilds it from the same field ids.
 */
package com.google.android.gms.measurement.finally_;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.lpt2;
import com.google.android.gms.common.internal.safeparcel.LpT8;
import com.google.android.gms.common.internal.safeparcel.NUL;

public final class COM1 extends NUL {
    public static final Parcelable.Creator<COM1> CREATOR = new CoM7();
    public final String do__2;
    public final auX finally_;
    public final String goto_;
    public final long boolean_;

    /**
     * Copies name, params and origin from other and replaces only the timestamp; other is passed
     * to lpt2.do__3 before any of its fields are read.
     */
    COM1(COM1 other, long timestamp) {
        lpt2.do__3(other);
        this.do__2 = other.do__2;
        this.finally_ = other.finally_;
        this.goto_ = other.goto_;
        this.boolean_ = timestamp;
    }

    public COM1(String name, auX params, String origin, long timestamp) {
        this.do__2 = name;
        this.finally_ = params;
        this.goto_ = origin;
        this.boolean_ = timestamp;
    }

    @Override
    public final String toString() {
        String origin = this.goto_;
        String name = this.do__2;
        String params = String.valueOf(this.finally_);
        // 21 is the length of the fixed text "origin=", ",name=" and ",params=" (7 + 6 + 8); a
        // null origin or name still counts as four characters.
        StringBuilder sb = new StringBuilder(String.valueOf(origin).length() + 21 + String.valueOf(name).length() + String.valueOf(params).length());
        sb.append("origin=");
        sb.append(origin);
        sb.append(",name=");
        sb.append(name);
        sb.append(",params=");
        sb.append(params);
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The position from do__2 is handed back to do__3 after the last field, so every field
        // write must sit between those two calls.
        int header = LpT8.do__2(parcel);
        LpT8.do__13(parcel, 2, this.do__2, false);
        LpT8.do__9(parcel, 3, this.finally_, i, false);
        LpT8.do__13(parcel, 4, this.goto_, false);
        LpT8.do__6(parcel, 5, this.boolean_);
        LpT8.do__3(parcel, header);
    }
}
