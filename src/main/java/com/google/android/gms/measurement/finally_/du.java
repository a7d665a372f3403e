/*
 * Parcelable.Creator for dt that rebuilds a record field by field. It first gets the object's end
 * position, then reads one header at a time and dispatches on its field id to a typed reader. When
 * the loop finishes, it passes all collected values to dt's second constructor. Local defaults
 * cover any id that never appears, and unknown ids are skipped, so a parcel with fewer or extra
 * fields still decodes.
 */
package com.google.android.gms.measurement.finally_;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.COM5;

public final class du implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // This end position bounds the loop below, and COM5.super_ is given it again after the
        // loop.
        int end = COM5.finally_(parcel);
        long triggerTimeout = 0;
        long timeToLive = 0;
        long lastActivity = 0;
        long eventLimit = 0;
        String payload = null;
        String appId = null;
        String origin = null;
        String name = null;
        String value = null;
        String triggerEventName = null;
        String expiredEventName = null;
        // Defaults apply only when an id is absent. The creation timestamp then becomes
        // -2147483648, active, anonymous and offline become true, timedOut and root become false,
        // and the remaining values are zero or null.
        long creationTimestamp = -2147483648L;
        boolean active = true;
        boolean timedOut = false;
        int priority = 0;
        boolean anonymous = true;
        boolean offline = true;
        boolean root = false;
        // Reading stops once the parcel reaches the end position of this object.
        while (parcel.dataPosition() < end) {
            // Each header carries the field id that COM5.do__2 extracts. The header is also passed
            // to the typed reader for that field.
            int header = COM5.do__3(parcel);
            switch (COM5.do__2(header)) {
                case 2:
                    appId = COM5.double_(parcel, header);
                    break;
                case 3:
                    origin = COM5.double_(parcel, header);
                    break;
                case 4:
                    name = COM5.double_(parcel, header);
                    break;
                case 5:
                    value = COM5.double_(parcel, header);
                    break;
                case 6:
                    triggerTimeout = COM5.private_(parcel, header);
                    break;
                case 7:
                    timeToLive = COM5.private_(parcel, header);
                    break;
                case 8:
                    triggerEventName = COM5.double_(parcel, header);
                    break;
                case 9:
                    active = COM5.goto__2(parcel, header);
                    break;
                case 10:
                    timedOut = COM5.goto__2(parcel, header);
                    break;
                case 11:
                    creationTimestamp = COM5.private_(parcel, header);
                    break;
                case 12:
                    expiredEventName = COM5.double_(parcel, header);
                    break;
                case 13:
                    lastActivity = COM5.private_(parcel, header);
                    break;
                case 14:
                    eventLimit = COM5.private_(parcel, header);
                    break;
                case 15:
                    priority = COM5.boolean_(parcel, header);
                    break;
                case 16:
                    anonymous = COM5.goto__2(parcel, header);
                    break;
                case 17:
                    offline = COM5.goto__2(parcel, header);
                    break;
                case 18:
                    root = COM5.goto__2(parcel, header);
                    break;
                case 19:
                    payload = COM5.double_(parcel, header);
                    break;
                // Ids outside 2 to 19 go to COM5.finally__2 instead of failing the read.
                default:
                    COM5.finally__2(parcel, header);
                    break;
            }
        }
        // This runs after the loop with the same end position, and before the record is built.
        COM5.super_(parcel, end);
        // The arguments follow the second dt constructor's order, with creationTimestamp placed
        // after timedOut.
        return new dt(appId, origin, name, value, triggerTimeout, timeToLive, triggerEventName, active, timedOut, creationTimestamp, expiredEventName, lastActivity, eventLimit, priority, anonymous, offline, root, payload);
    }

    @Override
    public final Object[] newArray(int i) {
        // Allocates a typed dt array of the requested length.
        return new dt[i];
    }
}
