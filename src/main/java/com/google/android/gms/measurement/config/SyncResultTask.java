/*
 * Queries storage for the current identity's id and publishes the answer through a shared
 * AtomicReference, waking a thread that waits on that reference.
 */
package com.google.android.gms.measurement.config;

import java.util.concurrent.atomic.AtomicReference;

final class SyncResultTask implements Runnable {
    private final EventService service;
    private final AtomicReference result;

    SyncResultTask(EventService service, AtomicReference result) {
        this.service = service;
        this.result = result;
    }

    @Override
    public final void run() {
        // notify requires holding this monitor; finally wakes the waiter even if the query throws.
        synchronized (this.result) {
            try {
                this.result.set(this.service.getStorage().queryValue(this.service.getIdentity().getId()));
            } finally {
                // wake the thread waiting on the result
                this.result.notify();
            }
        }
    }
}
