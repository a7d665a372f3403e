/*
 * Builds a task that passes appId, origin and an LPT9.NUL callback to the owner client's do__22,
 * so the client can reply to that callback.
 */
package com.google.android.gms.internal.private_;

import android.os.RemoteException;

final class PRN extends LPT9.COM5 {
  private final LPT9 owner;
  private final String appId;
  private final String origin;
  private final LPT9.NUL callback;

  PRN(
      LPT9 owner, String appId, String origin, LPT9.NUL callback) {
    owner.super();
    this.owner = owner;
    this.appId = appId;
    this.origin = origin;
    this.callback = callback;
  }

  @Override
  protected final void do__2() {
    callback.do__2(null);
  }

  @Override
  final void finally_() throws RemoteException {
    // double_ is read at run time, so it must be set before the task runs.
    owner.double_.do__22(appId, origin, callback);
  }
}
