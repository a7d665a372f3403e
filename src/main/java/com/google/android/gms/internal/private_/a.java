/*
 * Builds a task that passes appId and the inherited finally_ value to the owner client's finally_
 * when it runs.
 */
package com.google.android.gms.internal.private_;

import android.os.RemoteException;

final class a extends LPT9.COM5 {
  private final LPT9 owner;
  private final String appId;

  a(LPT9 owner, String appId) {
    owner.super();
    this.owner = owner;
    this.appId = appId;
  }

  @Override
  final void finally_() throws RemoteException {
    owner.double_.finally_(appId, finally_);
  }
}
