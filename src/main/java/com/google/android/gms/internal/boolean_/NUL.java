/*
 * Handler subclass whose constructors match Handler's default, looper, and looper-plus-callback
 * forms, and whose final dispatchMessage delegates straight to Handler.
 */
package com.google.android.gms.internal.boolean_;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class NUL extends Handler {
    private static volatile COM5 do__2;

    public NUL() {
    }

    public NUL(Looper looper) {
        super(looper);
    }

    public NUL(Looper looper, Callback callback) {
        super(looper, callback);
    }

    public final void dispatchMessage(Message message) {
        super.dispatchMessage(message);
    }
}
