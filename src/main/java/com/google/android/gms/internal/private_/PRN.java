package com.google.android.gms.internal.private_;

import android.os.RemoteException;

final class PRN extends LPT9.COM5 {
  private final LPT9 break_;
  private final String goto__2;
  private final String boolean_;
  private final LPT9.NUL private_;

  PRN(
      LPT9 owner, String appId, String origin, LPT9.NUL callback) {
    owner.super();
    break_ = owner;
    goto__2 = appId;
    boolean_ = origin;
    private_ = callback;
  }

  @Override
  protected final void do__2() {
    // The callback receives null instead of a Bundle here, so it must accept a null argument.
    private_.do__2(null);
  }

  @Override
  final void finally_() throws RemoteException {
    // The same callback object is passed to do__22 as the receiver.
    break_.double_.do__22(goto__2, boolean_, private_);
  }
}
