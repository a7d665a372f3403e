/*
 * Task created by an LPT9.LpT8 that sends the Activity, wrapped by COM5.do__3, a callback and the
 * inherited finally_ value to do__9 on the enclosing LPT9's double_.
 */
package com.google.android.gms.internal.private_;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.dynamic.COM5;

final class t extends LPT9.COM5 {
    private final LPT9.LpT8 outer;
    private final Activity activity;
    private final LPT9.NUL callback;

    t(LPT9.LpT8 outer, Activity activity, LPT9.NUL callback) {
        outer.this$0.super();
        this.outer = outer;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    final void finally_() throws RemoteException {
        this.outer.this$0.double_.do__9(COM5.do__3(this.activity), this.callback, this.finally_);
    }
}
