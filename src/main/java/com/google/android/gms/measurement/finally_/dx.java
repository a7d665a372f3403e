/*
 * A mutable parcelable record holding an app id, an origin, a dm value, three long timing values,
 * an active flag, a trigger event name and three COM1 values. The creator dy decodes it through
 * the eleven-argument constructor. The copy constructor duplicates another instance field by
 * field. writeToParcel emits every field under ids 2 to 12, and dy must mirror those ids.
 */
package com.google.android.gms.measurement.finally_;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.LpT8;
import com.google.android.gms.common.internal.safeparcel.NUL;
import com.google.android.gms.common.internal.lpt2;

public final class dx extends NUL {
    public static final Parcelable.Creator<dx> CREATOR = new dy();
    public String do__2;
    public boolean private_;
    public long boolean_;
    public dm goto_;
    public COM1 long_;
    public String finally_;
    public COM1 switch_;
    public long double_;
    public long static_;
    public String break_;
    public COM1 const_;

    /**
     * This is a shallow copy: the dm and COM1 references are shared with other. Only reassigning a
     * field on one copy leaves the other untouched.
     */
    dx(dx other) {
        lpt2.do__3(other);
        this.do__2 = other.do__2;
        this.finally_ = other.finally_;
        this.goto_ = other.goto_;
        this.boolean_ = other.boolean_;
        this.private_ = other.private_;
        this.break_ = other.break_;
        this.const_ = other.const_;
        this.static_ = other.static_;
        this.switch_ = other.switch_;
        this.double_ = other.double_;
        this.long_ = other.long_;
    }

    /**
     * The parameter order follows dy's call, not the field declaration order. For example,
     * triggerTimeout is the eighth argument and is stored in static_.
     */
    dx(String appId, String origin, dm event, long creationTime, boolean active, String triggerEventName, COM1 triggerEvent, long triggerTimeout, COM1 timedOutEvent, long timeToLive, COM1 expiredEvent) {
        this.do__2 = appId;
        this.finally_ = origin;
        this.goto_ = event;
        this.boolean_ = creationTime;
        this.private_ = active;
        this.break_ = triggerEventName;
        this.const_ = triggerEvent;
        this.static_ = triggerTimeout;
        this.switch_ = timedOutEvent;
        this.double_ = timeToLive;
        this.long_ = expiredEvent;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int header = LpT8.do__2(dest);
        LpT8.do__13(dest, 2, this.do__2, false);
        LpT8.do__13(dest, 3, this.finally_, false);
        // The caller's flags are forwarded, so nested values are written with the same flags as
        // this object.
        LpT8.do__9(dest, 4, this.goto_, flags, false);
        LpT8.do__6(dest, 5, this.boolean_);
        LpT8.do__15(dest, 6, this.private_);
        LpT8.do__13(dest, 7, this.break_, false);
        LpT8.do__9(dest, 8, this.const_, flags, false);
        LpT8.do__6(dest, 9, this.static_);
        LpT8.do__9(dest, 10, this.switch_, flags, false);
        LpT8.do__6(dest, 11, this.double_);
        LpT8.do__9(dest, 12, this.long_, flags, false);
        LpT8.do__3(dest, header);
    }
}
