/*
 * Offers a static check of whether the calling thread's looper is the main looper. The constructor
 * ignores its context argument.
 */
package com.google.android.gms.measurement.finally_;

import android.content.Context;
import android.os.Looper;

public final class dw {
    private final boolean do__2;

    dw(Context context) {
        this.do__2 = false;
    }

    public static boolean do__2() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
