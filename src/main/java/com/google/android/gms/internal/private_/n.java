package com.google.android.gms.internal.private_;

import android.os.Bundle;
import android.os.RemoteException;

final class n extends LPT9.COM5 {
    private final LPT9 boolean_;
    private final Bundle goto__2;

    n(LPT9 outer, Bundle bundle) {
        outer.super();
        this.boolean_ = outer;
        this.goto__2 = bundle;
    }

    @Override
    final void finally_() throws RemoteException {
        this.boolean_.double_.do__5(this.goto__2, this.do__2);
    }
}
