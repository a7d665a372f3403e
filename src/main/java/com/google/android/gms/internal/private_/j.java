/*
 * Task that sends a Bundle and a callback to do__6 on the outer LPT9's double_, together with the
 * inherited do__2 value.
 */
package com.google.android.gms.internal.private_;

import android.os.Bundle;
import android.os.RemoteException;

final class j extends LPT9.COM5 {
    private final LPT9 outer;
    private final Bundle bundle;
    private final LPT9.NUL callback;

    j(LPT9 outer, Bundle bundle, LPT9.NUL callback) {
        outer.super();
        this.outer = outer;
        this.bundle = bundle;
        this.callback = callback;
    }

    /**
     * When this hook runs, the callback is handed null instead of a result.
     */
    @Override
    protected final void do__2() {
        this.callback.do__2(null);
    }

    @Override
    final void finally_() throws RemoteException {
        this.outer.double_.do__6(this.bundle, this.callback, this.do__2);
    }
}
