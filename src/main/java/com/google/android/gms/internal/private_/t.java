package com.google.android.gms.internal.private_;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.dynamic.COM5;

final class t extends LPT9.COM5 {
    private final LPT9.LpT8 private_;
    private final Activity goto__2;
    private final LPT9.NUL boolean_;

    t(LPT9.LpT8 outer, Activity activity, LPT9.NUL callback) {
        outer.this$0.super();
        this.private_ = outer;
        this.goto__2 = activity;
        this.boolean_ = callback;
    }

    @Override
    final void finally_() throws RemoteException {
        this.private_.this$0.double_.do__9(COM5.do__3(this.goto__2), this.boolean_, this.finally_);
    }
}
