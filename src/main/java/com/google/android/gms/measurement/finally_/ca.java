package com.google.android.gms.measurement.finally_;

import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

final class ca implements Runnable {
    private final by goto_;
    private final AtomicReference do__2;
    private final dt finally_;

    ca(by service, AtomicReference resultRef, dt callback) {
        this.goto_ = service;
        this.do__2 = resultRef;
        this.finally_ = callback;
    }

    @Override
    public final void run() {
        // Holding the reference's monitor is required for the notify in the finally block, which
        // runs on every exit path, including both early returns.
        synchronized (this.do__2) {
            coM3 client;
            try {
                client = this.goto_.finally_;
                // Returning here leaves the reference unchanged, but the waiter is still notified.
                if (client == null) {
                    this.goto_.instanceof_().l_().do__2("Failed to get app instance id");
                    return;
                }

                this.do__2.set(client.goto_(this.finally_));
                String appInstanceId = (String) this.do__2.get();
                // A null result is still stored in the reference but is not passed on below.
                if (appInstanceId != null) {
                    this.goto_.break_().do__11(appInstanceId);
                    this.goto_.if__2().double_.do__3(appInstanceId);
                }
                this.goto_.short_();
                return;
            } catch (RemoteException exception) {
                this.goto_.instanceof_().l_().do__3("Failed to get app instance id", exception);
            } finally {
                // Wake up the thread waiting on the result reference.
                this.do__2.notify();
            }
        }
    }
}
