/*
 * Handler subclass that adds no behaviour; its constructors pass an optional Looper and Callback
 * straight to Handler.
 */
package com.google.android.gms.internal.goto_;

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
