/*
 * Continuation that turns a finished task into a value, for coM3 and coM2.
 */
package com.google.android.gms.boolean_;

public abstract interface NUL<TResult, TContinuationResult>
{
  public abstract TContinuationResult do__2(COm6<TResult> task);
}
