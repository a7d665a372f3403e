/*
 * Task created by an LPT9.LpT8 that sends a wrapped Activity, a Bundle and the inherited finally_
 * value to do__8 on the enclosing LPT9's double_.
 */
package com.google.android.gms.internal.private_;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.dynamic.COM5;

final class o extends LPT9.COM5 {
    private final LPT9.LpT8 outer;
    private final Activity activity;
    private final Bundle bundle;

    o(LPT9.LpT8 outer, Activity activity, Bundle bundle) {
        // this$0 is the LPT9 enclosing the LpT8, used as the enclosing instance LPT9.COM5 needs.
        outer.this$0.super();
        this.outer = outer;
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    final void finally_() throws RemoteException {
        this.outer.this$0.double_.do__8(COM5.do__3(this.activity), this.bundle, this.finally_);
    }
}
