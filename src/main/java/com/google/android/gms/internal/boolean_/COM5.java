/*
 * Empty interface; boolean_.NUL keeps a static volatile field of this type.
 */
package com.google.android.gms.internal.boolean_;

public interface COM5 {
}
