/*
 * Decodes incoming Binder transactions into calls on the abstract CoM7 callback, reading its
 * Bundle argument from the parcel.
 */
package com.google.android.gms.internal.private_;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

/** Binder stub to enable delegation to a {@link CoM7} implementation. */
public abstract class Com4 extends as implements CoM7 {

  public Com4() {
    super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
  }

  @Override
  protected final boolean do__25(
      int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    // Only code 1 is handled; any other code returns false and leaves the transaction unhandled.
    if (code != 1) {
      return false;
    }

    do__2(az.do__2(data, Bundle.CREATOR));
    // The success reply is written only after do__2 returns, so an exception from it skips this
    // reply.
    reply.writeNoException();

    return true;
  }
}
