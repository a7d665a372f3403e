package com.google.android.gms.internal.private_;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.dynamic.COM5;

final class r extends LPT9.COM5 {
    private final LPT9.LpT8 outer;
    private final Activity activity;

    r(LPT9.LpT8 outer, Activity activity) {
        outer.this$0.super();
        this.outer = outer;
        this.activity = activity;
    }

    @Override
    final void finally_() throws RemoteException {
        this.outer.this$0.double_.boolean__2(COM5.do__3(this.activity), this.finally_);
    }
}
