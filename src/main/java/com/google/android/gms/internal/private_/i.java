package com.google.android.gms.internal.private_;

import android.os.RemoteException;

import com.google.android.gms.dynamic.COM5;

final class i extends LPT9.COM5 {
    private final LPT9 static_;
    private final int goto__2;
    private final String boolean_;
    private final Object private_;
    private final Object break_;
    private final Object const_;

    i(LPT9 outer, boolean flag, int code, String text, Object first, Object second, Object third) {
        outer.super(false);
        this.static_ = outer;
        // The int argument is ignored; the value is always 5.
        this.goto__2 = 5;
        this.boolean_ = text;
        this.private_ = first;
        this.break_ = second;
        this.const_ = third;
    }

    @Override
    final void finally_() throws RemoteException {
        this.static_.double_.do__3(this.goto__2, this.boolean_, COM5.do__3(this.private_), COM5.do__3(this.break_), COM5.do__3(this.const_));
    }
}
