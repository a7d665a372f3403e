package com.google.android.gms.internal.private_;

import android.os.RemoteException;

final class a extends LPT9.COM5 {
  private final LPT9 boolean_;
  private final String goto__2;

  a(LPT9 owner, String appId) {
    owner.super();
    boolean_ = owner;
    goto__2 = appId;
  }

  @Override
  final void finally_() throws RemoteException {
    // The finally_ argument is the long field in scope, not this method.
    boolean_.double_.finally_(goto__2, finally_);
  }
}
