/*
 * An interface with two operations: do__3 accepts an an value, and do__2 returns a boolean from a
 * long and an ak value.
 */
package com.google.android.gms.measurement.finally_;

import com.google.android.gms.internal.measurement.ak;
import com.google.android.gms.internal.measurement.an;

interface ee {
    void do__3(an documentType);

    boolean do__2(long currentServiceType, ak document);
}
