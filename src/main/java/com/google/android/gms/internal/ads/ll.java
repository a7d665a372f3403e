package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.ads.AdRequest;

final class ll implements Runnable {
    private final AdRequest.ErrorCode do__2;
    private final lb finally_;

    ll(lb adListenerWrapper, AdRequest.ErrorCode errorCode) {
        this.finally_ = adListenerWrapper;
        this.do__2 = errorCode;
    }

    /**
     * Sends the error code, as converted by ln.do__2, to the listener; a RemoteException is only
     * logged, not rethrown.
     */
    public final void run() {
        try {
            this.finally_.do__2.do__4(ln.do__2(this.do__2));
        } catch (RemoteException e) {
            aak.boolean__2("#007 Could not call remote method.", e);
        }
    }
}
