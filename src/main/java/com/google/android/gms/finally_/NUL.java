/*
 * Declares a Binder interface under the descriptor com.google.android.gms.dynamic.IObjectWrapper.
 * It has a base class for the serving side, a proxy class for the calling side, and a static
 * helper that turns an IBinder into an instance of the interface.
 */
package com.google.android.gms.finally_;

import android.os.IBinder;
import android.os.IInterface;

public interface NUL extends IInterface {

    public class NUL_2 extends com.google.android.gms.internal.ipc.COM5 implements NUL {

        public static final class NUL_3 extends com.google.android.gms.internal.ipc.NUL implements NUL {
            NUL_3(IBinder iBinder) {
                super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
            }
        }

        public NUL_2() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        public static NUL do__2(IBinder iBinder) {
            // A null binder gives a null result instead of a proxy.
            if (iBinder == null) {
                return null;
            }
            // A binder in the same process returns its local object, so the proxy is built only
            // for remote binders.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (queryLocalInterface instanceof NUL) {
                return (NUL) queryLocalInterface;
            }
            return new NUL_3(iBinder);
        }
    }
}
