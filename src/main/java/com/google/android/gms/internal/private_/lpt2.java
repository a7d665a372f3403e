/*
 * Binder proxy built on ar, tied to the IStringProvider interface descriptor.
 */
package com.google.android.gms.internal.private_;

import android.os.IBinder;

public final class lpt2 extends ar implements lPt6 {
    lpt2(IBinder binder) {
        super(binder, "com.google.android.gms.measurement.api.internal.IStringProvider");
    }
}
