package com.google.android.gms.internal.private_;

import android.os.RemoteException;

final class k extends LPT9.COM5 {
    private final LPT9 private_;
    private final String goto__2;
    private final LPT9.NUL boolean_;

    k(LPT9 outer, String text, LPT9.NUL callback) {
        outer.super();
        this.private_ = outer;
        this.goto__2 = text;
        this.boolean_ = callback;
    }

    @Override
    protected final void do__2() {
        this.boolean_.do__2(null);
    }

    @Override
    final void finally_() throws RemoteException {
        this.private_.double_.do__17(this.goto__2, this.boolean_);
    }
}
