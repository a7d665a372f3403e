/*
 * Parcelable.Creator for dx, built the same way as du. It reads the end position, loops over field
 * headers, dispatches each id to a typed reader, and then builds dx through its eleven-argument
 * constructor. Nested values at ids 4, 8, 10 and 12 are rebuilt with their own types' CREATOR
 * objects.
 */
package com.google.android.gms.measurement.finally_;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.COM5;

public final class dy implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = COM5.finally_(parcel);
        // If an id never appears, these defaults stay: zero for the three longs, null for strings
        // and nested values, and false for active. dt's creator, by contrast, defaults active to
        // true.
        long timeToLive = 0;
        long creationTime = 0;
        long triggerTimeout = 0;
        String appId = null;
        String origin = null;
        dm event = null;
        String triggerEventName = null;
        COM1 triggerEvent = null;
        COM1 timedOutEvent = null;
        COM1 expiredEvent = null;
        boolean active = false;
        while (parcel.dataPosition() < end) {
            int header = COM5.do__3(parcel);
            switch (COM5.do__2(header)) {
                case 2:
                    appId = COM5.double_(parcel, header);
                    break;
                case 3:
                    origin = COM5.double_(parcel, header);
                    break;
                case 4:
                    // Nested reads need the target type's CREATOR. Id 4 uses dm's, and ids 8, 10
                    // and 12 use COM1's.
                    event = COM5.do__5(parcel, header, dm.CREATOR);
                    break;
                case 5:
                    creationTime = COM5.private_(parcel, header);
                    break;
                case 6:
                    active = COM5.goto__2(parcel, header);
                    break;
                case 7:
                    triggerEventName = COM5.double_(parcel, header);
                    break;
                case 8:
                    triggerEvent = COM5.do__5(parcel, header, COM1.CREATOR);
                    break;
                case 9:
                    triggerTimeout = COM5.private_(parcel, header);
                    break;
                case 10:
                    timedOutEvent = COM5.do__5(parcel, header, COM1.CREATOR);
                    break;
                case 11:
                    timeToLive = COM5.private_(parcel, header);
                    break;
                case 12:
                    expiredEvent = COM5.do__5(parcel, header, COM1.CREATOR);
                    break;
                // Unrecognised ids go to COM5.finally__2, so extra fields do not stop decoding.
                default:
                    COM5.finally__2(parcel, header);
                    break;
            }
        }
        // This runs after the loop with the same end position, before dx is constructed.
        COM5.super_(parcel, end);
        return new dx(appId, origin, event, creationTime, active, triggerEventName, triggerEvent, triggerTimeout, timedOutEvent, timeToLive, expiredEvent);
    }

    @Override
    public final Object[] newArray(int i) {
        return new dx[i];
    }
}
