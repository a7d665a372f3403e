package com.google.android.gms.internal.finally_;

/**
 * An empty interface; it declares no methods.
 */
public interface LPt5 {
}
