/*
 * Wraps one string that log formatting prints verbatim, even where other values are masked.
 */
package com.google.android.gms.measurement.finally_;

final class a {
    final String do__2;

    public a(String value) {
        this.do__2 = value;
    }
}
