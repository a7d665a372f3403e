/*
 * Task that sends two strings, an object wrapped by COM5.do__3, a flag and the inherited do__2
 * value to do__21 on the outer LPT9's double_.
 */
package com.google.android.gms.internal.private_;

import android.os.RemoteException;

import com.google.android.gms.dynamic.COM5;

final class m extends LPT9.COM5 {
    private final LPT9 outer;
    private final String first;
    private final String second;
    private final Object value;
    private final boolean flag;

    m(LPT9 outer, String first, String second, Object value, boolean flag) {
        outer.super();
        this.outer = outer;
        this.first = first;
        this.second = second;
        this.value = value;
        // Stored as true whatever flag argument is given.
        this.flag = true;
    }

    @Override
    final void finally_() throws RemoteException {
        this.outer.double_.do__21(this.first, this.second, COM5.do__3(this.value), this.flag, this.do__2);
    }
}
