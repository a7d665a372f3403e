/*
 * Empty interface; finally_.COM5 holds a static field of this type.
 */
package com.google.android.gms.internal.finally_;

public interface coM9 {
}
