package com.google.android.gms.internal.private_;

import android.os.RemoteException;

import com.google.android.gms.dynamic.COM5;

final class m extends LPT9.COM5 {
    private final LPT9 const_;
    private final String goto__2;
    private final String boolean_;
    private final Object private_;
    private final boolean break_;

    m(LPT9 outer, String first, String second, Object value, boolean flag) {
        outer.super();
        this.const_ = outer;
        this.goto__2 = first;
        this.boolean_ = second;
        this.private_ = value;
        this.break_ = true;
    }

    @Override
    final void finally_() throws RemoteException {
        this.const_.double_.do__21(this.goto__2, this.boolean_, COM5.do__3(this.private_), this.break_, this.do__2);
    }
}
