package com.google.android.gms.measurement.finally_;

import java.util.Iterator;

/**
 * Iterates over the keys of the bundle's do__2 map. It is read-only, so remove always throws.
 */
final class LPt5 implements Iterator {
    private final auX finally_;
    private Iterator<String> do__2;

    LPt5(auX bundle) {
        this.finally_ = bundle;
        this.do__2 = this.finally_.do__2.keySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.do__2.hasNext();
    }

    @Override
    public final Object next() {
        return (String) this.do__2.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }
}
