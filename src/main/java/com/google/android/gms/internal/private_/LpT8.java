/*
 * Declares one method that takes no arguments and returns a boolean.
 */
package com.google.android.gms.internal.private_;

public interface LpT8 {

  boolean do__2();
}
