/*
 * Read-only iterator over the key set of the given auX's do__2 map, yielding each String key in
 * the map's own order.
 */
package com.google.android.gms.measurement.finally_;

import java.util.Iterator;

final class LPt5 implements Iterator {
    private final auX params;
    private Iterator<String> keys;

    LPt5(auX bundle) {
        this.params = bundle;
        this.keys = this.params.do__2.keySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.keys.hasNext();
    }

    @Override
    public final Object next() {
        return this.keys.next();
    }

    @Override
    public final void remove() {
        // Removal is rejected, so iterating cannot change the wrapped map.
        throw new UnsupportedOperationException("Remove not supported");
    }
}
