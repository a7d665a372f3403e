/*
 * Task that passes a string and a callback to do__17 on the outer LPT9's double_.
 */
package com.google.android.gms.internal.private_;

import android.os.RemoteException;

final class k extends LPT9.COM5 {
    private final LPT9 outer;
    private final String text;
    private final LPT9.NUL callback;

    k(LPT9 outer, String text, LPT9.NUL callback) {
        outer.super();
        this.outer = outer;
        this.text = text;
        this.callback = callback;
    }

    /**
     * When this hook runs, the callback receives null.
     */
    @Override
    protected final void do__2() {
        this.callback.do__2(null);
    }

    @Override
    final void finally_() throws RemoteException {
        this.outer.double_.do__17(this.text, this.callback);
    }
}
