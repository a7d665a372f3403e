/*
 * No-argument callback that d.do__2 registers; coM2 implements it by cancelling its continuation
 * task.
 */
package com.google.android.gms.boolean_;

public interface COM5 {
  public void do__3();
}
