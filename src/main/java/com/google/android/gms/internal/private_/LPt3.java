package com.google.android.gms.internal.private_;

import android.os.Bundle;
import android.os.RemoteException;

final class LPt3 extends LPT9.COM5 {
  private final LPT9 break_;
  private final String goto__2;
  private final String boolean_;
  private final Bundle private_;

  LPt3(LPT9 owner, String eventName, String origin, Bundle params) {
    owner.super();
    break_ = owner;
    goto__2 = eventName;
    boolean_ = origin;
    private_ = params;
  }

  @Override
  final void finally_() throws RemoteException {
    // Forwards the event name, origin and params unchanged; a RemoteException propagates to the
    // caller.
    break_.double_.do__18(goto__2, boolean_, private_);
  }
}
