/*
 * Concurrent map from weakly held throwables to their suppressed-exception lists. Each call first
 * purges entries whose throwable was collected, then returns the existing list or installs a new
 * one.
 */
package com.google.android.gms.internal.boolean_;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

final class auX {
    private final ReferenceQueue<Throwable> queue = new ReferenceQueue<>();
    private final ConcurrentHashMap<LPt5, List<Throwable>> suppressedLists = new ConcurrentHashMap<>(16, 0.75f, 10);

    public final List<Throwable> do__2(Throwable throwable, boolean flag) {
        // drop entries whose throwable has been collected
        while (true) {
            Reference<? extends Throwable> collected = this.queue.poll();
            if (collected == null) {
                break;
            }
            // The polled reference is the LPt5 key itself, and its stored hash survives clearing,
            // so it still finds its entry.
            this.suppressedLists.remove(collected);
        }
        List<Throwable> list = this.suppressedLists.get(new LPt5(throwable, null));
        if (list != null) {
            return list;
        }
        List<Throwable> vector = new Vector<>(2);
        // When two threads race for the same throwable, putIfAbsent lets only one list in, and the
        // other caller gets that stored list.
        List<Throwable> stored = this.suppressedLists.putIfAbsent(new LPt5(throwable, this.queue), vector);
        return stored == null ? vector : stored;
    }
}
