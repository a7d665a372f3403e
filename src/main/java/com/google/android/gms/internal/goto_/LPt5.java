/*
 * Empty interface with no members, usable only as a type.
 */
package com.google.android.gms.internal.goto_;

public interface LPt5 {
}
