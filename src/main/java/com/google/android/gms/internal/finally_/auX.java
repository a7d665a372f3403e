/*
 * Handler subclass whose constructors mirror Handler's default, looper, and looper-plus-callback
 * forms, with no behavior of its own.
 */
package com.google.android.gms.internal.finally_;

import android.os.Handler;
import android.os.Looper;

public class auX extends Handler {
    private static volatile LPt5 do__2;

    public auX() {
    }

    public auX(Looper looper) {
        super(looper);
    }

    public auX(Looper looper, Callback callback) {
        super(looper, callback);
    }
}
