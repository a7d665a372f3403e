/*
 * Implements do_ for v.COM5.COM5_2 and adds no members of its own.
 */
package com.google.android.gms.internal.private_;

final class x implements do_<v.COM5.COM5_2> {
}
