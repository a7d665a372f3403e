/*
 * A plain holder of five package-visible long fields, with no behaviour of its own.
 */
package com.google.android.gms.measurement.finally_;

public final class ed {
    long boolean_;
    long do__2;
    long finally_;
    long goto_;
    long private_;
}
