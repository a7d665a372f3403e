/*
 * Weak reference to a Throwable that acts as a map key compared by identity. The hash is the
 * identity hash captured at construction, and equality needs the same class, the same hash and the
 * same referent.
 */
package com.google.android.gms.internal.boolean_;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

final class LPt5 extends WeakReference<Throwable> {
    private final int identityHash;

    public LPt5(Throwable throwable, ReferenceQueue<Throwable> referenceQueue) {
        super(throwable, referenceQueue);
        if (throwable == null) {
            throw new NullPointerException("The referent cannot be null");
        }
        this.identityHash = System.identityHashCode(throwable);
    }

    public final boolean equals(Object obj) {
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        LPt5 other = (LPt5) obj;
        // Once both references are cleared, get() returns null on each, so two cleared keys with
        // the same stored hash compare equal.
        return this.identityHash == other.identityHash && get() == other.get();
    }

    public final int hashCode() {
        return this.identityHash;
    }
}
