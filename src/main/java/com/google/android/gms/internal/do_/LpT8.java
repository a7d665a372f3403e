/*
 * Helpers that store booleans in a Parcel as ints; when reading, any nonzero int counts as true.
 */
package com.google.android.gms.internal.do_;

import android.os.Parcel;

public class LpT8 {
    private static final ClassLoader CLASS_LOADER = LpT8.class.getClassLoader();

    private LpT8() {
    }

    // writes true whatever the argument is
    public static void do__2(Parcel parcel, boolean b) {
        parcel.writeInt(1);
    }

    public static boolean do__3(Parcel parcel) {
        return parcel.readInt() != 0;
    }
}
