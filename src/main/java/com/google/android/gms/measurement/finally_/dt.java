/*
 * An immutable parcelable record of eighteen values (an app id, several strings, timestamps, flags
 * and an int) that is passed through the safe-parcel format. Code can build a record directly
 * through the first constructor. That constructor also passes the app id to lpt2.do__5 and stores
 * an empty origin as null. The creator du rebuilds records from a parcel through the second
 * constructor. writeToParcel writes each field under its own id from 2 to 19, and du must read
 * those same ids back into the same fields.
 */
package com.google.android.gms.measurement.finally_;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.common.internal.safeparcel.LpT8;
import com.google.android.gms.common.internal.safeparcel.NUL;
import com.google.android.gms.common.internal.lpt2;

public final class dt extends NUL {
    /**
     * This is the shared creator the Parcelable machinery looks up. Its switch has to match the
     * field ids written in writeToParcel below.
     */
    public static final Parcelable.Creator<dt> CREATOR = new du();
    public final String do__2;
    public final boolean static_;
    public final boolean byte_;
    public final long double_;
    public final long case_;
    public final String long_;
    public final long import_;
    public final String goto_;
    public final boolean this_;
    public final String finally_;
    public final String instanceof_;
    public final int extends_;
    public final boolean super_;
    public final long break_;
    public final boolean switch_;
    public final long private_;
    public final String const_;
    public final String boolean_;

    /**
     * This constructor is for direct creation. Its parameter order differs from the second
     * constructor, where creationTimestamp comes after timedOut instead of fourth, so check the
     * argument order when moving a call between them.
     */
    dt(String appId, String origin, String name, long creationTimestamp, String value, long triggerTimeout, long timeToLive, String triggerEventName, boolean active, boolean timedOut, String expiredEventName, long lastActivity, long eventLimit, int priority, boolean anonymous, boolean offline, boolean root, String payload) {
        lpt2.do__5(appId);
        this.do__2 = appId;
        // TextUtils.isEmpty is true for both null and a zero-length string, so either one leaves
        // finally_ null on this path.
        this.finally_ = TextUtils.isEmpty(origin) ? null : origin;
        this.goto_ = name;
        this.double_ = creationTimestamp;
        this.boolean_ = value;
        this.private_ = triggerTimeout;
        this.break_ = timeToLive;
        this.const_ = triggerEventName;
        this.static_ = active;
        this.switch_ = timedOut;
        this.long_ = expiredEventName;
        this.import_ = lastActivity;
        this.case_ = eventLimit;
        this.extends_ = priority;
        this.byte_ = anonymous;
        this.this_ = offline;
        this.super_ = root;
        this.instanceof_ = payload;
    }

    /**
     * du uses this constructor when unparcelling. It copies every value exactly as given, with no
     * lpt2 check on appId and no origin normalisation. A parcel can therefore produce a null appId
     * or a zero-length origin.
     */
    dt(String appId, String origin, String name, String value, long triggerTimeout, long timeToLive, String triggerEventName, boolean active, boolean timedOut, long creationTimestamp, String expiredEventName, long lastActivity, long eventLimit, int priority, boolean anonymous, boolean offline, boolean root, String payload) {
        this.do__2 = appId;
        this.finally_ = origin;
        this.goto_ = name;
        this.double_ = creationTimestamp;
        this.boolean_ = value;
        this.private_ = triggerTimeout;
        this.break_ = timeToLive;
        this.const_ = triggerEventName;
        this.static_ = active;
        this.switch_ = timedOut;
        this.long_ = expiredEventName;
        this.import_ = lastActivity;
        this.case_ = eventLimit;
        this.extends_ = priority;
        this.byte_ = anonymous;
        this.this_ = offline;
        this.super_ = root;
        this.instanceof_ = payload;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The position returned here must be given to LpT8.do__3 at the end. Every field write has
        // to happen between those two calls.
        int header = LpT8.do__2(dest);
        // The numeric ids are the wire contract with du. If you change an id or a field's type
        // here, du's switch needs the same change, or values end up in the wrong fields.
        LpT8.do__13(dest, 2, this.do__2, false);
        LpT8.do__13(dest, 3, this.finally_, false);
        LpT8.do__13(dest, 4, this.goto_, false);
        LpT8.do__13(dest, 5, this.boolean_, false);
        LpT8.do__6(dest, 6, this.private_);
        LpT8.do__6(dest, 7, this.break_);
        LpT8.do__13(dest, 8, this.const_, false);
        LpT8.do__15(dest, 9, this.static_);
        LpT8.do__15(dest, 10, this.switch_);
        LpT8.do__6(dest, 11, this.double_);
        LpT8.do__13(dest, 12, this.long_, false);
        LpT8.do__6(dest, 13, this.import_);
        LpT8.do__6(dest, 14, this.case_);
        // extends_ is the only int field. It uses its own write helper, and du reads it back with
        // COM5.boolean_.
        LpT8.do__5(dest, 15, this.extends_);
        LpT8.do__15(dest, 16, this.byte_);
        LpT8.do__15(dest, 17, this.this_);
        LpT8.do__15(dest, 18, this.super_);
        LpT8.do__13(dest, 19, this.instanceof_, false);
        LpT8.do__3(dest, header);
    }
}
