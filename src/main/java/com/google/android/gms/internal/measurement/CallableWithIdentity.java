/*
 * Value-returning task that BinderCallHelper may run twice on SecurityException.
 */
package com.google.android.gms.internal.measurement;

public interface CallableWithIdentity<V> {
    V call();
}
