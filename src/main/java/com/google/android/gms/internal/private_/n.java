/*
 * Task that sends a Bundle and the inherited do__2 value to do__5 on the outer LPT9's double_.
 */
package com.google.android.gms.internal.private_;

import android.os.Bundle;
import android.os.RemoteException;

final class n extends LPT9.COM5 {
    private final LPT9 outer;
    private final Bundle bundle;

    n(LPT9 outer, Bundle bundle) {
        outer.super();
        this.outer = outer;
        this.bundle = bundle;
    }

    @Override
    final void finally_() throws RemoteException {
        this.outer.double_.do__5(this.bundle, this.do__2);
    }
}
