/*
 * Declares a remote callback that receives a single Bundle.
 */
package com.google.android.gms.internal.private_;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface CoM7 extends IInterface {
  void do__2(Bundle bundle) throws RemoteException;
}
