/*
 * Runnable that converts its stored AdRequest error code through ln.do__2 and hands the result to
 * the listener held inside an lb; a RemoteException from that call is logged with aak and not
 * rethrown.
 */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.ads.AdRequest;

final class ll implements Runnable {
    private final AdRequest.ErrorCode errorCode;
    private final lb adListenerWrapper;

    ll(lb adListenerWrapper, AdRequest.ErrorCode errorCode) {
        this.adListenerWrapper = adListenerWrapper;
        this.errorCode = errorCode;
    }

    public final void run() {
        try {
            this.adListenerWrapper.do__2.do__4(ln.do__2(this.errorCode));
        } catch (RemoteException e) {
            aak.boolean__2("#007 Could not call remote method.", e);
        }
    }
}
