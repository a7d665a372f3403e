package com.google.android.gms.internal.private_;

import android.os.Bundle;
import android.os.RemoteException;

final class l extends LPT9.COM5 {
    private final LPT9 switch_;
    private final Long goto__2;
    private final String boolean_;
    private final String private_;
    private final Bundle break_;
    private final boolean const_;
    private final boolean static_;

    l(LPT9 outer, Long value, String first, String second, Bundle bundle, boolean flag, boolean secondFlag) {
        outer.super();
        this.switch_ = outer;
        this.goto__2 = value;
        this.boolean_ = first;
        this.private_ = second;
        this.break_ = bundle;
        this.const_ = true;
        this.static_ = secondFlag;
    }

    @Override
    final void finally_() throws RemoteException {
        Long value = this.goto__2;
        this.switch_.double_.do__20(this.boolean_, this.private_, this.break_, this.const_, this.static_, value == null ? do__2 : value.longValue());
    }
}
