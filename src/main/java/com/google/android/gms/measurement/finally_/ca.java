/*
 * Fetches an app instance id for a thread waiting on the shared reference. It stores the id there,
 * forwards a non-null id to two other components, then notifies the waiter even when the client is
 * missing or a RemoteException occurs.
 */
package com.google.android.gms.measurement.finally_;

import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

final class ca implements Runnable {
    private final by service;
    private final AtomicReference resultRef;
    private final dt callback;

    ca(by service, AtomicReference resultRef, dt callback) {
        this.service = service;
        this.resultRef = resultRef;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // notify in the finally block requires holding this monitor; without it notify would throw
        // IllegalMonitorStateException.
        synchronized (this.resultRef) {
            coM3 client;
            try {
                client = this.service.finally_;
                // With no client, only a log entry is written, so the waiter sees whatever value
                // the reference already held.
                if (client == null) {
                    this.service.instanceof_().l_().do__2("Failed to get app instance id");
                    return;
                }

                this.resultRef.set(client.goto_(this.callback));
                String appInstanceId = (String) this.resultRef.get();
                // A null result is still stored but is not forwarded.
                if (appInstanceId != null) {
                    this.service.break_().do__11(appInstanceId);
                    this.service.if__2().double_.do__3(appInstanceId);
                }
                this.service.short_();
                return;
            } catch (RemoteException exception) {
                this.service.instanceof_().l_().do__3("Failed to get app instance id", exception);
            } finally {
                // Wake up the thread waiting on the result reference.
                this.resultRef.notify();
            }
        }
    }
}
