/*
 * Runs a callable and, if it throws SecurityException, runs it once more with the Binder calling
 * identity cleared.
 */
package com.google.android.gms.internal.measurement;

import android.os.Binder;

public final class BinderCallHelper {
    public static <V> V callWithIdentityFallback(CallableWithIdentity<V> callable) {
        try {
            return callable.call();
        } catch (SecurityException e) {
            // Retry with the caller's identity cleared.
            long identity = Binder.clearCallingIdentity();
            // A second SecurityException from the retry is not caught and reaches the caller.
            try {
                return callable.call();
            } finally {
                // Runs even if the retry throws, so the thread's later Binder calls keep the
                // original identity.
                Binder.restoreCallingIdentity(identity);
            }
        }
    }
}
