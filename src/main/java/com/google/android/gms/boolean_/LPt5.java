/*
 * Unchecked wrapper that d throws around a task's stored exception.
 */
package com.google.android.gms.boolean_;

public class LPt5 extends RuntimeException {
  public LPt5(Throwable cause) {
    super(cause);
  }
}
