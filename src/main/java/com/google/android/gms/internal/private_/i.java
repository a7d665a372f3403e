/*
 * Queues a remote call: when run, finally_ forwards a fixed code of 5, a string and three objects,
 * each wrapped by COM5.do__3, to do__3 on the outer LPT9's double_.
 */
package com.google.android.gms.internal.private_;

import android.os.RemoteException;

import com.google.android.gms.dynamic.COM5;

final class i extends LPT9.COM5 {
    private final LPT9 outer;
    private final int code;
    private final String text;
    private final Object first;
    private final Object second;
    private final Object third;

    i(LPT9 outer, boolean flag, int code, String text, Object first, Object second, Object third) {
        // LPT9.COM5 is an inner class of LPT9, so its constructor needs the enclosing instance
        // given explicitly.
        outer.super(false);
        this.outer = outer;
        // The int argument is ignored; the value is always 5.
        this.code = 5;
        this.text = text;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    final void finally_() throws RemoteException {
        this.outer.double_.do__3(this.code, this.text, COM5.do__3(this.first), COM5.do__3(this.second), COM5.do__3(this.third));
    }
}
