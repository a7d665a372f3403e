package com.google.android.gms.measurement.config;

import java.util.concurrent.atomic.AtomicReference;

final class SyncResultTask implements Runnable {
    private EventService service;
    private AtomicReference result;

    @Override
    public final void run() {
        // notify needs this monitor; the finally wakes the waiter even if the query throws,
        // leaving result unchanged.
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
