/*
 * Builds a task that forwards an event name, origin and parameter Bundle to the owner's client
 * through do__18.
 */
package com.google.android.gms.internal.private_;

import android.os.Bundle;
import android.os.RemoteException;

final class LPt3 extends LPT9.COM5 {
  private final LPT9 owner;
  private final String eventName;
  private final String origin;
  private final Bundle params;

  LPt3(LPT9 owner, String eventName, String origin, Bundle params) {
    owner.super();
    this.owner = owner;
    this.eventName = eventName;
    this.origin = origin;
    this.params = params;
  }

  @Override
  final void finally_() throws RemoteException {
    // double_ is read when the task runs, not when it is built, so it must be non-null by then.
    owner.double_.do__18(eventName, origin, params);
  }
}
