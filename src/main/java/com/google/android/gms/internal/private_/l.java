/*
 * Task that forwards two strings, a Bundle, two flags and a long to do__20 on the outer LPT9's
 * double_.
 */
package com.google.android.gms.internal.private_;

import android.os.Bundle;
import android.os.RemoteException;

final class l extends LPT9.COM5 {
    private final LPT9 outer;
    private final Long value;
    private final String first;
    private final String second;
    private final Bundle bundle;
    private final boolean flag;
    private final boolean secondFlag;

    l(LPT9 outer, Long value, String first, String second, Bundle bundle, boolean flag, boolean secondFlag) {
        outer.super();
        this.outer = outer;
        this.value = value;
        this.first = first;
        this.second = second;
        this.bundle = bundle;
        // The flag field is set to true whatever flag argument is given.
        this.flag = true;
        this.secondFlag = secondFlag;
    }

    @Override
    final void finally_() throws RemoteException {
        Long value = this.value;
        // A null Long falls back to the inherited do__2 field, so do__20 always receives a
        // primitive long.
        this.outer.double_.do__20(this.first, this.second, this.bundle, this.flag, this.secondFlag, value == null ? do__2 : value.longValue());
    }
}
