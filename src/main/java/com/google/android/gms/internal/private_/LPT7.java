/*
 * Builds a task that connects the owning LPT9 to a measurement client and sends that client one
 * cOm8 record made from two version numbers and the stored parameters.
 */
package com.google.android.gms.internal.private_;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.dynamic.COM5;

import java.util.HashMap;

final class LPT7 extends LPT9.COM5 {
  private final LPT9 const_;
  private final Context goto__2;
  private final String boolean_;
  private final String private_;
  private final Bundle break_;

  LPT7(
      LPT9 owner, Context context, String appId, String origin, Bundle eventParams) {
    owner.super();
    const_ = owner;
    goto__2 = context;
    boolean_ = appId;
    private_ = origin;
    break_ = eventParams;
  }

  @Override
  public final void finally_() {
    try {
      // The owner's map is replaced on every run, before the connection attempt.
      const_.break_ = new HashMap<>();
      const_.double_ = const_.do__7(goto__2);
      // Without a client, the task logs a warning and stops without sending anything.
      if (const_.double_ == null) {
        Log.w(const_.goto_, "Failed to connect to measurement client.");
        return;
      }
      cOm8 event;
      String originName = null;
      String origin = null;
      String eventName = null;
      // The check on appId and origin decides whether origin, appId and the owner's goto_ are
      // passed on; otherwise all three stay null.
      if (LPT9.access$3900(const_, boolean_, private_)) {
        originName = private_;
        origin = boolean_;
        eventName = const_.goto_;
      }
      int localVersion = LPT9.break_(goto__2);
      int maxVersion = LPT9.private_(goto__2);
      // With localVersion 7 and maxVersion 5, allowed is false, so the record carries 7 and the
      // flag true.
      boolean allowed = maxVersion >= localVersion;
      event =
          new cOm8(
              13001,
              Math.max(localVersion, maxVersion),
              !allowed,
              eventName,
              origin,
              originName,
              break_);
      const_.double_.do__10(COM5.do__3(goto__2), event, do__2);
    } catch (RemoteException e) {
      // A RemoteException from the send goes to the owner's do__4 and is not rethrown.
      const_.do__4(e, true, false);
    }
  }
}
