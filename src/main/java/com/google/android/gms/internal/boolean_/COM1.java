/*
 * Implementation of coM9 that accepts every suppressed throwable and records nothing.
 */
package com.google.android.gms.internal.boolean_;

final class COM1 extends coM9 {
    public final void do__2(Throwable throwable, Throwable suppressed) {
    }
}
