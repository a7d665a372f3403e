/*
 * Implementation of coM9 that stores each suppressed throwable in a per-throwable list kept by an
 * auX map, after rejecting self-suppression and null.
 */
package com.google.android.gms.internal.boolean_;

final class COm6 extends coM9 {
    private final auX suppressedLists = new auX();

    public final void do__2(Throwable throwable, Throwable suppressed) {
        if (suppressed == throwable) {
            throw new IllegalArgumentException("Self suppression is not allowed.", suppressed);
        } else if (suppressed == null) {
            throw new NullPointerException("The suppressed exception cannot be null.");
        }
        // do__2 returns this throwable's list, creating it on first use; add only appends, so the
        // same exception added twice is stored twice.
        this.suppressedLists.do__2(throwable, true).add(suppressed);
    }
}
