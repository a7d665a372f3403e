/*
 * Declares the remote calls that the LPT9 tasks make on the measurement client. Every method
 * returns void and may throw RemoteException, so results come back through CoM7 receivers or lPT4
 * and lPt6 callbacks, not return values.
 */
package com.google.android.gms.internal.private_;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.NUL;

import java.util.Map;

/** Provides primitives for app measurement. */
public interface LPt5 extends IInterface {
  /**
   * Takes an int code and a name with three NUL wrappers; no receiver is passed, so nothing comes
   * back.
   */
  void do__3(int code, String name, NUL first, NUL second, NUL third) throws RemoteException;

  void boolean__2(NUL wrapper, long value) throws RemoteException;

  void do__4(long value) throws RemoteException;

  void finally__2(long value) throws RemoteException;

  void do__7(NUL wrapper, long value) throws RemoteException;

  void finally__3(NUL wrapper, long value) throws RemoteException;

  /**
   * Called by LPt3 with an event name, origin and Bundle; no receiver is given.
   */
  void do__18(String first, String second, Bundle bundle) throws RemoteException;

  /**
   * Takes the same three arguments as do__18, plus a CoM7 receiver and a long.
   */
  void do__19(
      String first, String second, Bundle bundle, CoM7 receiver, long value)
      throws RemoteException;

  void do__20(
      String first, String second, Bundle bundle, boolean firstFlag, boolean secondFlag, long value)
      throws RemoteException;

  void do__21(String first, String second, NUL wrapper, boolean flag, long value) throws RemoteException;

  /**
   * Called by PRN with appId, origin and its LPT9.NUL callback as the receiver.
   */
  void do__22(String first, String second, CoM7 receiver) throws RemoteException;

  void do__23(String first, String second, boolean flag, CoM7 receiver)
      throws RemoteException;

  void do__15(lPt6 handler) throws RemoteException;

  void do__24(Map map) throws RemoteException;

  void do__2(boolean flag, long value) throws RemoteException;

  void goto__2(long value) throws RemoteException;

  void goto__3(NUL wrapper, long value) throws RemoteException;

  void private__2(NUL wrapper, long value) throws RemoteException;

  /**
   * Called by LPT7 with a NUL built from its Context by COM5.do__3, the cOm8 record and a long
   * field the task inherits.
   */
  void do__10(NUL wrapper, cOm8 data, long value) throws RemoteException;

  void do__11(NUL wrapper, String first, String second, long value) throws RemoteException;

  void do__17(String text, CoM7 receiver) throws RemoteException;

  void boolean_(CoM7 receiver) throws RemoteException;

  void break_(CoM7 receiver) throws RemoteException;

  void do__14(lPT4 callback) throws RemoteException;

  void finally__5(lPT4 callback) throws RemoteException;

  void do__16(String text, long value) throws RemoteException;

  /**
   * Called by a with an appId and the long finally_ field that a inherits.
   */
  void finally_(String text, long value) throws RemoteException;

  void do__12(CoM7 receiver) throws RemoteException;

  void finally__4(CoM7 receiver) throws RemoteException;

  void do__8(NUL wrapper, Bundle bundle, long value) throws RemoteException;

  void goto_(String text, long value) throws RemoteException;

  void do__5(Bundle bundle, long value) throws RemoteException;

  void do__13(CoM7 receiver, int number) throws RemoteException;

  void goto__4(CoM7 receiver) throws RemoteException;

  void private_(CoM7 receiver) throws RemoteException;

  void goto__5(lPT4 callback) throws RemoteException;

  void do__9(NUL wrapper, CoM7 receiver, long value) throws RemoteException;

  /**
   * This method and do__9 both pair a CoM7 receiver with a long.
   */
  void do__6(Bundle bundle, CoM7 receiver, long value) throws RemoteException;
}
