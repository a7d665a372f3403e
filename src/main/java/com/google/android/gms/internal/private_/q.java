package com.google.android.gms.internal.private_;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.dynamic.COM5;

final class q extends LPT9.COM5 {
    private final LPT9.LpT8 boolean_;
    private final Activity goto__2;

    q(LPT9.LpT8 outer, Activity activity) {
        outer.this$0.super();
        this.boolean_ = outer;
        this.goto__2 = activity;
    }

    @Override
    final void finally_() throws RemoteException {
        this.boolean_.this$0.double_.private__2(COM5.do__3(this.goto__2), this.finally_);
    }
}
