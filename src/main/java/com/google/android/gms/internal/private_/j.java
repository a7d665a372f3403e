package com.google.android.gms.internal.private_;

import android.os.Bundle;
import android.os.RemoteException;

final class j extends LPT9.COM5 {
    private final LPT9 private_;
    private final Bundle goto__2;
    private final LPT9.NUL boolean_;

    j(LPT9 outer, Bundle bundle, LPT9.NUL callback) {
        outer.super();
        this.private_ = outer;
        this.goto__2 = bundle;
        this.boolean_ = callback;
    }

    @Override
    protected final void do__2() {
        this.boolean_.do__2(null);
    }

    @Override
    final void finally_() throws RemoteException {
        this.private_.double_.do__6(this.goto__2, this.boolean_, this.do__2);
    }
}
