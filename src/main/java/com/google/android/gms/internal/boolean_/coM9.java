/*
 * Abstract strategy for recording one throwable as suppressed by another; COM1 and COm6 implement
 * it.
 */
package com.google.android.gms.internal.boolean_;

abstract class coM9 {
    private static final Throwable[] EMPTY_THROWABLES = new Throwable[0];

    coM9() {
    }

    public abstract void do__2(Throwable throwable, Throwable suppressed);
}
